/*
 * Stand-in for TouchGallery's UrlPagerAdapter (shrunk to ru.truba.touchgallery.GalleryWidget.e):
 * pages the images of a list of web addresses, each downloaded when its page is made.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class e extends BasePagerAdapter {

    public e(Context context, List<String> urls) {
        super(context, urls);
    }

    @Override
    protected Bitmap load(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            in.close();
            byte[] data = out.toByteArray();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            return BitmapFactory.decodeByteArray(data, 0, data.length,
                    options(sampleSize(bounds.outWidth, bounds.outHeight)));
        } finally {
            conn.disconnect();
        }
    }
}
