/*
 * Click listener that opens a fixed market web page through AppHelper.openWebPageWithSource, with
 * the activity as context and the source tag "hmd".
 */
package com.cylezo.ddle.activity;

import android.view.View;

import com.cylezo.ddle.AppHelper;

class BlacklistButtonListener implements View.OnClickListener {

    final DdleHomePageActivity activity;

    BlacklistButtonListener(DdleHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        AppHelper.openWebPageWithSource("http://8.market.example/newblack-index?_sp=1", activity, "hmd");
    }

}
