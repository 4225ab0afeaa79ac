/*
 * Opens the image viewer over the grid adapter's whole path array, starting at the cell position
 * fixed at construction. The adapter's context must be an Activity.
 */
package com.cylezo.ddle.feed;

import android.app.Activity;
import android.view.View;

import com.cylezo.ddle.AppHelper;

class ImageClickListener implements View.OnClickListener {
    	final ImageGridAdapter outerAdapter;
    	final int position;
    	ImageClickListener(ImageGridAdapter adapter, int position)
    	{
    		this.outerAdapter = adapter;
    		this.position = position;
    	}

		public void onClick(View arg0) {
			AppHelper.openImageViewer((Activity) outerAdapter.context, outerAdapter.imagePaths, position);
		}
    }
