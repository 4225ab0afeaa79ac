/*
 * Stand-in for TouchGallery's GalleryViewPager (ru.truba.touchgallery.GalleryWidget): a ViewPager
 * of images whose field b is the page currently shown (TouchGallery's mCurrentView); b.t is that
 * page's bitmap, null until it has loaded. Pinch zoom is not offered.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class GalleryViewPager extends ViewPager {
    /** The page shown now; set by the adapter when the current page changes. */
    public GalleryPageView b;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
