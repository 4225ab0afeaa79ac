/*
 * Caches the link-card row's child views, including the clickable link area, so a recycled row is
 * refilled without looking them up again.
 */
package com.cylezo.ddle.feed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class LinkItemHolder {
    	
    	final FeedAdapter adapter;
    	LinkItemHolder(FeedAdapter theAdapter)
    	{
    		this.adapter = theAdapter;
    	}
        ImageView avatar;
        TextView name;
        TextView info;
        TextView title;
        TextView time;
        ImageView image;
        LinearLayout linkLayout;
    }
