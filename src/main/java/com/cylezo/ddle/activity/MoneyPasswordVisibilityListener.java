/*
 * Toggle listener that keeps the activity's keyboardVisible flag in step: onOpen sets it true and
 * onClose sets it false, each also logging a warning.
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.view.ToggleListener;

class MoneyPasswordVisibilityListener implements ToggleListener {
    final MoneyPasswordActivity activity;

    MoneyPasswordVisibilityListener(MoneyPasswordActivity moneypasswordactivity) {
        super();
        activity = moneypasswordactivity;
    }

    @Override
    public void onClose() {
        // The flag holds only the last reported state; nothing here reads it.
        activity.keyboardVisible = false;
        Logger.warn("hidden", "hidden");
    }

    @Override
    public void onOpen() {
        activity.keyboardVisible = true;
        Logger.warn("shown", "shown");
    }
}
