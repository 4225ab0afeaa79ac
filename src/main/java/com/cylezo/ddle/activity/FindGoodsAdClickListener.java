/*
 * Opens the web page named by the "ad1link" value of the response data given to the constructor.
 */
package com.cylezo.ddle.activity;

import android.view.View;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.Httpbackdata;

class FindGoodsAdClickListener implements View.OnClickListener {
    final FindGoodsActivity activity;
    final Httpbackdata httpData;

    FindGoodsAdClickListener(FindGoodsActivity findgoodsactivity, Httpbackdata httpbackdata) {
        super();
        this.activity = findgoodsactivity;
        this.httpData = httpbackdata;
    }

    public void onClick(View view) {
        // The link is looked up on each click from the stored Httpbackdata.
        AppHelper.openWebPage(this.httpData.getDataMapValueByKey("ad1link"), this.activity);
    }
}
