/*
 * Holds the single ImageView of a grid cell, found once at inflation and stored as the cell's tag.
 */
package com.cylezo.ddle.feed;

import android.widget.ImageView;

public class ImageViewHolder {
    	
    	final ImageGridAdapter outerAdapter;
    	public ImageViewHolder(ImageGridAdapter theOuterAdapter)
    	{
    		this.outerAdapter = theOuterAdapter;
    	}
        public ImageView image;
    }
