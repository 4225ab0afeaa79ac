/*
 * Bounds listener for the password screen that only logs each scroll change as a warning and
 * changes no state.
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.view.BoundsListener;

class MoneyPasswordScrollListener implements BoundsListener {
    final MoneyPasswordActivity activity;

    MoneyPasswordScrollListener(MoneyPasswordActivity moneypasswordactivity) {
        super();
        activity = moneypasswordactivity;
    }

    @Override
    public void onBoundsChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // In the log, l and t are the new x and y, and oldl and oldt are the previous ones.
        Logger.warn("scrollChanging", "l:" + scrollX + "  t:" + scrollY + "  oldl:" + oldScrollX + "  oldt:" + oldScrollY + "  ");
    }
}
