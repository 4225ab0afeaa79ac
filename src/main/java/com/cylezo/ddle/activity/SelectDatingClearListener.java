/*
 * Clears the previous invitation selection through the static datingSelection receiver, then
 * closes the screen.
 */
package com.cylezo.ddle.activity;

import android.view.View;

/**
 * 选择同事邀约，清除选择后关闭页面
 */
class SelectDatingClearListener implements View.OnClickListener {
    final SelectDatingActivity activity;

    SelectDatingClearListener(SelectDatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The receiver is static, so it must be set before this click happens.
        SelectDatingActivity.datingSelection.clearSelection();
        activity.finish();
    }
}
