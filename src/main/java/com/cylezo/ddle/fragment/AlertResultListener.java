/*
 * Reacts to the three buttons of a DdleAlert shown by FragmentOne. Every choice clears the
 * fragment's isDialogShowing flag. Every choice also refreshes the logo for the current jackpotId
 * when gameController exists and reports isStopped(). The first choice also acts on requestCode,
 * and the third also removes pending message 99 from advertHandler.
 */
package com.cylezo.ddle.fragment;

import android.content.Intent;

import com.cylezo.ddle.activity.DuijiangActivity;
import com.cylezo.ddle.util.AlertCallback;
import com.cylezo.ddle.util.DdleAlert;

/** Handles dialog button clicks for game-related alerts. */
class AlertResultListener implements AlertCallback {

    private final FragmentOne fragment;

    AlertResultListener(FragmentOne fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstChoice(DdleAlert dialog, int requestCode, Object extra) {
        // Cleared before any branch, so it is reset whatever requestCode is.
        fragment.isDialogShowing = false;
        // Request code 11 opens DuijiangActivity, 14 and 16 show the same toast, and any other
        // code does nothing here.
        if (requestCode == 11) {
            Intent intent = new Intent(fragment.getActivity(), DuijiangActivity.class);
            fragment.startActivity(intent);
        } else if (requestCode == 14) {
            fragment.showToast("没有手机认证");
        } else if (requestCode == 16) {
            fragment.showToast("没有手机认证");
        }
        // The controller may not exist yet, hence the null check; the logo is refreshed only while
        // the game is stopped.
        if (fragment.gameController != null && fragment.gameController.isStopped()) {
            fragment.gameController.refreshLogo(fragment.jackpotId);
        }
    }

    @Override
    public void onSecondChoice(DdleAlert alert, int requestCode, Object extra) {
        fragment.isDialogShowing = false;
        if (fragment.gameController != null && fragment.gameController.isStopped()) {
            fragment.gameController.refreshLogo(fragment.jackpotId);
        }
    }

    @Override
    public void onThirdChoice(DdleAlert alert, int requestCode, Object extra) {
        fragment.isDialogShowing = false;
        if (fragment.gameController != null && fragment.gameController.isStopped()) {
            fragment.gameController.refreshLogo(fragment.jackpotId);
        }
        // Only the third choice also drops queued message 99 on advertHandler.
        fragment.advertHandler.removeMessages(99);
    }
}
