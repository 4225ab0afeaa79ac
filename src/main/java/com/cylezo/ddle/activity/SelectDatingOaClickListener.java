/*
 * Opens a fixed feature web page, then closes the selection screen.
 */
package com.cylezo.ddle.activity;

import android.view.View;

import com.cylezo.ddle.AppHelper;

/**
 * 选择同事邀约，打开功能网页后关闭页面
 */
class SelectDatingOaClickListener implements View.OnClickListener {
    final SelectDatingActivity activity;

    SelectDatingOaClickListener(SelectDatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The page opens with the activity as context before finish is called, so the activity is
        // still valid.
        AppHelper.openWebPage("http://oa.app.example/m/show.php?mod=gongneng", activity);
        activity.finish();
    }
}
