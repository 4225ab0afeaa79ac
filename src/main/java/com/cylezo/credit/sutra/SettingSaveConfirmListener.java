/*
 * Confirm button of the settings save dialog. It stores the edited interval and font size, reports
 * success, returns to practice when that applies, and closes.
 */
package com.cylezo.credit.sutra;

import android.app.Dialog;
import android.view.View;

import com.cylezo.ddle.AppHelper;

class SettingSaveConfirmListener implements View.OnClickListener {

    final SutraSettingActivity activity;
    final Dialog dialog;

    SettingSaveConfirmListener(SutraSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both values are parsed from the on-screen text, e.g. "1.5" and "30".
        AppHelper.getDefaultPrefs().putFloat("write_time", activity.getInterval());
        AppHelper.getDefaultPrefs().putInt("font_size", activity.getFontSize());
        activity.showLong("保存成功");
        activity.jumpToPractice();
        dialog.dismiss();
        activity.finish();
    }
}
