/*
 * Click handler on the home page that opens a fixed web address through openWebPageWithSource,
 * passing "hmd" as the source argument.
 */
package com.cylezo.ddle.activity;

import android.view.View;

import com.cylezo.ddle.AppHelper;

class HmdButtonClickListener implements View.OnClickListener {
    final DdleHomePageActivity activity;

    HmdButtonClickListener(DdleHomePageActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        AppHelper.openWebPageWithSource("http://8.portal.example/newblack-index?_sp=1", activity, "hmd");
    }
}
