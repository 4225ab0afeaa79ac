/*
 * Caches the image-grid row's child views, including the nested GridView, found once when the row
 * layout is inflated.
 */
package com.cylezo.ddle.feed;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

class GridItemHolder {
    	
    	final FeedAdapter adapter;
    	GridItemHolder(FeedAdapter theAdapter)
    	{
    		this.adapter = theAdapter;
    	}
        ImageView avatar;
        TextView name;
        TextView content;
        TextView time;
        GridView gridView;
        
    }
