/*
 * Opens the web page named by the "ad1link" value of the store screen's response data when the ad
 * view is tapped.
 */
package com.cylezo.ddle.activity;

import android.view.View;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.Httpbackdata;

class FindStoreAdClickListener implements View.OnClickListener {
    final FindStoreActivity activity;
    final Httpbackdata httpData;

    FindStoreAdClickListener(FindStoreActivity activity, Httpbackdata httpbackdata) {
        super();
        this.activity = activity;
        this.httpData = httpbackdata;
    }

    public void onClick(View view) {
        // The link is read from the stored data on each click.
        AppHelper.openWebPage(this.httpData.getDataMapValueByKey("ad1link"), this.activity);
    }
}
