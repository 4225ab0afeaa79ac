/*
 * Opens a banner item's url as a web page through AppHelper when the banner view is clicked.
 */
package com.cylezo.ddle.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.cylezo.ddle.AppHelper;

class BannerClickListener implements View.OnClickListener {
    final AutoPlayViewPager pager;
    final BannerItem item;

    BannerClickListener(AutoPlayViewPager pager, BannerItem item) {
        this.pager = pager;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Null or empty urls make the click a no-op; the pager's context must be an Activity for
        // this cast.
        if (!TextUtils.isEmpty(item.url))
            AppHelper.openWebPage(item.url, (Activity) pager.context);
    }
}
