/*
 * On click, opens a fixed market web page via AppHelper.openWebPageWithSource, using the activity
 * and the source tag "hmd".
 */
package com.cylezo.ddle.activity;

import android.view.View;

import com.cylezo.ddle.AppHelper;

class BlacklistLinkListener implements View.OnClickListener {

    final DdleHomePageActivity activity;

    BlacklistLinkListener(DdleHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppHelper.openWebPageWithSource("http://8.market.example/newblack-index?_sp=1", activity, "hmd");
    }

}
