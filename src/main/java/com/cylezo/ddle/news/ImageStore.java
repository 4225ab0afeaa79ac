package com.cylezo.ddle.news;

import android.graphics.Bitmap;

import com.cylezo.ddle.cache.StoragePaths;
import com.cylezo.ddle.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stores the photos taken with the camera as JPEG files, named dirPath + name + ".jpg", so they
 * can be uploaded later.
 */
public class ImageStore {

	public static String dirPath = StoragePaths.getExternalStoragePath() + "/data/credit/Photo/";

	public static void save(Bitmap bitmap, String name) {
		StoragePaths.ensureDirectory(dirPath);
		File file = new File(dirPath, name + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (IOException e) {
			Logger.error("ImageStore", "save failed: " + file.getPath());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
