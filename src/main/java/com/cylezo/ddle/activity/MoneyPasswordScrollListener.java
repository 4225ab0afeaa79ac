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
    public void onBoundsChanged(int i, int j, int k, int l) {
        // Logs the four values under the labels l, t, oldl, oldt; nothing else changes.
        Logger.warn("scrollChanging", "l:" + i + "  t:" + j + "  oldl:" + k + "  oldt:" + l + "  ");
    }
}
