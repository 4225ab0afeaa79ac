/*
 * Confirms the invitation choice through the static datingSelection receiver, then finishes the
 * activity.
 */
package com.cylezo.ddle.activity;

import android.view.View;

/**
 * 选择同事邀约，确定选择后关闭页面
 */
class SelectDatingConfirmListener implements View.OnClickListener {
    final SelectDatingActivity activity;

    SelectDatingConfirmListener(SelectDatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The receiver must be assigned before this runs.
        SelectDatingActivity.datingSelection.confirmSelection();
        activity.finish();
    }
}
