/*
 * Caches the text row's child views, found once at inflation, so recycled rows skip repeated view
 * lookups.
 */
package com.cylezo.ddle.feed;

import android.widget.ImageView;
import android.widget.TextView;

class FromItemHolder {
    	final FeedAdapter adapter;
    	FromItemHolder(FeedAdapter theAdapter)
    	{
    		this.adapter = theAdapter;
    	}
        ImageView avatar;
        TextView name;
        TextView content;

        TextView time;
    }
