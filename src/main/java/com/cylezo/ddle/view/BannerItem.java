package com.cylezo.ddle.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One page of an {@link AutoPlayViewPager}: an image and, optionally, the url a tap opens.
 */
public class BannerItem {

    final ImageView imageView;
    final Bitmap bitmap;
    String url;

    public BannerItem(AutoPlayViewPager pager, Bitmap bitmap) {
        this(pager, bitmap, null);
    }

    public BannerItem(AutoPlayViewPager pager, Bitmap bitmap, String url) {
        this.bitmap = bitmap;
        this.url = url;
        imageView = new ImageView(pager.context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new BannerClickListener(pager, this));
    }
}
