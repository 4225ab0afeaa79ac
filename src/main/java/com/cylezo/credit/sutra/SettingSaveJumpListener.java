/*
 * Cancel button of the save dialog. It writes nothing to prefs, but as on confirm it reopens
 * practice when that applies and closes settings.
 */
package com.cylezo.credit.sutra;

import android.app.Dialog;
import android.view.View;

/**
 * 从设置界面返回后，根据页面的不同跳转
 */
class SettingSaveJumpListener implements View.OnClickListener {

    final SutraSettingActivity activity;
    final Dialog dialog;

    SettingSaveJumpListener(SutraSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.jumpToPractice();
        dialog.dismiss();
        activity.finish();
    }
}
