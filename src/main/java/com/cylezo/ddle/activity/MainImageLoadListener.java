package com.cylezo.ddle.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.Httpbackdata;

class MainImageLoadListener implements com.nostra13.universalimageloader.core.d.a_2 {
    final MainActivity activity;
    final Httpbackdata httpData;

    MainImageLoadListener(MainActivity activity, Httpbackdata httpbackdata) {
        super();
        this.activity = activity;
        httpData = httpbackdata;
    }

    public void a(String s, View view) {
    }

    /**
     * Only the completed-load callback stores anything. Integer.parseInt throws if "v" is not
     * numeric, and then the bitmap is never saved.
     */
    public void a(String s, View view, Bitmap bitmap) {
        AppHelper.getDefaultPrefs().setImageVersion(Integer.parseInt(httpData.getDataMapValueByKey("v")));
        String s1 = activity.saveBitmapToFile(bitmap);
        AppHelper.getDefaultPrefs().setImagePath(s1);
    }

    @Override
    public void b(String s, View view) {

    }

    @Override
    public void a(String s, View view, FailReason failReason) {

    }

}
