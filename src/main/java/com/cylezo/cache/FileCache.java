package com.cylezo.cache;

import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.util.Md5Hasher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Server replies cached as files in the app cache dir, one per request (key = the post data).
 */
public class FileCache {

    /** Cached replies older than this are not answered from the cache. */
    private static final long MAX_AGE_MS = 30 * 60 * 1000L;

    private static File fileFor(String key) {
        File dir = new File(DdleApplication.getContext().getCacheDir(), "http");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, Md5Hasher.getInstance().hashString(key));
    }

    public static void writeCache(String data, String key) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileFor(key));
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * The cached reply for key, or null when cacheMode is 0, nothing is cached or the entry is
     * older than 30 minutes.
     */
    public static String readCache(String key, int cacheMode) {
        if (cacheMode == 0) {
            return null;
        }
        File file = fileFor(key);
        if (!file.exists() || System.currentTimeMillis() - file.lastModified() > MAX_AGE_MS) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
