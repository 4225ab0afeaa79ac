/*
 * Tag object kept on each grid cell so getView can reuse the cell's ImageView without searching
 * for it again.
 */
package com.cylezo.ddle.news;

import android.widget.ImageView;

/**
 * Grid 项的视图缓存
 *
 */
public class ImageViewHolder {

	public ImageView imageView;
	final ImageGridAdapter adapter;

	public ImageViewHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}
}
