package com.cylezo.ddle.news;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * One photo chosen for the composer: its file path and the bitmap shown in the grids. A photo
 * picked from the album has only a path; its bitmap is decoded from the file, scaled down, when
 * first asked for.
 */
public class ImageItem {

	/** Longest side, in pixels, of a bitmap decoded from the file. */
	private static final int THUMB_SIZE = 240;

	private String imagePath;
	private Bitmap bitmap;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public Bitmap getBitmap() {
		if (bitmap == null && imagePath != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);
			int sample = 1;
			while (options.outWidth / (sample * 2) >= THUMB_SIZE
					|| options.outHeight / (sample * 2) >= THUMB_SIZE) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			bitmap = BitmapFactory.decodeFile(imagePath, options);
		}
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
