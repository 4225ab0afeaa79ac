/*
 * Sets a loaded image as the background of one ImageView, for BriefAdapter's compact path. The
 * adapter tags the view with the row's url before it starts the load. Only the completion callback
 * does anything: it compares that tag with the finished uri.
 */
package com.cylezo.credit.credit.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BriefImageLoadListener implements ImageLoadingListener {

	final BriefAdapter owner;
	/**
	 * This is the recycled row's view, so its tag may change while a load is still running.
	 */
	final ImageView image;
	
	BriefImageLoadListener(BriefAdapter owner, ImageView image) {
		this.owner = owner;
		this.image = image;
	}

	@Override
	public void onLoadingStarted(String uri, View view) {

	}

	@Override
	public void onLoadingFailed(String uri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
		// A null bitmap, or one for a url the view no longer shows, leaves the background unchanged.
		if(loadedImage!=null && uri.equals(image.getTag()))image.setBackgroundDrawable(new BitmapDrawable(loadedImage));
	}

	@Override
	public void onLoadingCancelled(String uri, View view) {

	}

}
