package com.cylezo.ddle.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One page of an {@link AutoPlayViewPager}: an image and, optionally, the url a tap opens.
 * Items may be built on a worker thread; the page view is made when the pager displays them.
 */
public class BannerItem {

    final AutoPlayViewPager pager;
    final Bitmap bitmap;
    String url;
    private ImageView imageView;

    public BannerItem(AutoPlayViewPager pager, Bitmap bitmap) {
        this(pager, bitmap, null);
    }

    public BannerItem(AutoPlayViewPager pager, Bitmap bitmap, String url) {
        this.pager = pager;
        this.bitmap = bitmap;
        this.url = url;
    }

    ImageView getView() {
        if (imageView == null) {
            imageView = new ImageView(pager.context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(bitmap);
            imageView.setOnClickListener(new BannerClickListener(pager, this));
        }
        return imageView;
    }
}
