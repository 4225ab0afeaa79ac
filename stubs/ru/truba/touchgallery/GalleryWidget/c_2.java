/*
 * Stand-in for TouchGallery's FilePagerAdapter (shrunk to ru.truba.touchgallery.GalleryWidget.c_2):
 * pages the images of a list of local file paths.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.List;

public class c_2 extends BasePagerAdapter {

    public c_2(Context context, List<String> paths) {
        super(context, paths);
    }

    @Override
    protected Bitmap load(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return BitmapFactory.decodeFile(path, options(sampleSize(bounds.outWidth, bounds.outHeight)));
    }
}
