/*
 * Part of the TouchGallery stand-in (TouchGallery's TouchImageView): one page of a
 * GalleryViewPager, an ImageView that keeps the bitmap it shows in t.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class GalleryPageView extends ImageView {
    /** The bitmap shown, null while loading or after a failed load. */
    public Bitmap t;
    /** The page position this view is showing. */
    int position;

    public GalleryPageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    void showBitmap(Bitmap bitmap) {
        t = bitmap;
        setImageBitmap(bitmap);
    }
}
