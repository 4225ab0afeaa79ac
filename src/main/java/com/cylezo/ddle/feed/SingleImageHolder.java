/*
 * Caches the single-image row's child views, looked up once at inflation and kept in the row's tag
 * under a fixed key.
 */
package com.cylezo.ddle.feed;

import android.widget.ImageView;
import android.widget.TextView;

class SingleImageHolder {
    	
    	final FeedAdapter adapter;
    	SingleImageHolder(FeedAdapter theAdapter)
    	{
    		this.adapter = theAdapter;
    	}
        ImageView avatar;
        TextView name;
        TextView content;
        TextView time;
        ImageView image;
        
    }
