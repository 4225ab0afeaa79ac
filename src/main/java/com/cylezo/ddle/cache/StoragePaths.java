/*
 * Static helpers for the cache location on external storage. getCachePath builds a directory under
 * the storage root, removes "/mnt" and creates the directory if it is missing. resolve turns an
 * image URL into an MD5-based name.
 */
package com.cylezo.ddle.cache;

import android.os.Environment;

import com.cylezo.ddle.util.Md5Hasher;

import java.io.File;

public class StoragePaths {

    private static int maxCacheBytes = 1024*1024;  //1M

	public static boolean ensureDirectory(String basePath) {
        File directory = new File(basePath);

        if (!directory.exists()) {
            // Returns the mkdirs result, so false means the directory could not be created; an
            // existing directory returns true.
            return directory.mkdirs();
        }

        return true;
    }

    public static String resolve(String imageUrl) {
    	return Md5Hasher.getInstance().hashString(imageUrl);
    }

    public static String getCachePath() {

    	String storageDir = getExternalStoragePath()+"/data/credit/Cach";
        // For example, "/mnt/sdcard/data/credit/Cach" becomes "/sdcard/data/credit/Cach". If no
        // storage is mounted, the path is "/data/credit/Cach", which is still long enough for
        // substring(0, 4).
        if(storageDir.substring(0, 4).equals("/mnt")){
        	storageDir = storageDir.replace("/mnt", "");
        }

        // The result of ensureDirectory is ignored, and the path is returned even if creating it
        // failed.
        ensureDirectory(storageDir);
        return storageDir;

    }

    public static String getExternalStoragePath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
		File sdDir = null;
		if (sdCardExist)
			sdDir = Environment.getExternalStorageDirectory();// 获取跟目录

		if (sdDir != null) {
			return sdDir.toString();
		}
		// Returned when external storage is not mounted.
		return "";
    }

}
