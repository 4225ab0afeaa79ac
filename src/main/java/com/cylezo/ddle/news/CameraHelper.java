package com.cylezo.ddle.news;

import java.util.ArrayList;

/**
 * The photos chosen for the post being composed, shared by the composer, the album and the
 * gallery screens.
 */
public class CameraHelper {

	/** The chosen photos in order; the composer's grid shows them and publishing uploads them. */
	public static ArrayList<ImageItem> images = new ImageList();

	/**
	 * How many of {@link #images} the composer's grid has counted (see BackgroundRefreshTask,
	 * which counts up until it equals the list size, so it never exceeds the size).
	 */
	public static int loadedCount = 0;

	/** Drops the chosen photos, so the next post starts empty. */
	public static void clear() {
		images.clear();
	}

	/** Called before a new post is composed: no photos chosen and the default photo limit. */
	public static void prepare() {
		clear();
		ImageLimit.setLimit(ImageLimit.DEFAULT_LIMIT);
	}

	/** The position of the chosen photo with this path, or -1. */
	static int indexOf(String path) {
		for (int i = 0; i < images.size(); i++) {
			if (path.equals(images.get(i).getImagePath())) {
				return i;
			}
		}
		return -1;
	}

	/** Keeps loadedCount within the size whenever the list shrinks. */
	private static class ImageList extends ArrayList<ImageItem> {

		@Override
		public void clear() {
			super.clear();
			loadedCount = 0;
		}

		@Override
		public ImageItem remove(int index) {
			ImageItem item = super.remove(index);
			if (loadedCount > size()) {
				loadedCount = size();
			}
			return item;
		}
	}
}
