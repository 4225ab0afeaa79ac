/*
 * Reacts to a confirmed receipt by logging and showing the fifth tab, at index 4.
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.fragment.ReceiveConfirmedListener;
import com.cylezo.ddle.util.Logger;

/**
 * 成功后的回调函数，切换到第五个标签
 */
class MyDealsSuccessListener implements ReceiveConfirmedListener {
    final MyDealsActivity activity;

    MyDealsSuccessListener(MyDealsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        Logger.warn("onsucc", "onsucc4");
        // The fragment switch and the tab highlight both use index 4 so they stay in step. tabTags
        // needs at least five entries.
        activity.switchFragment(activity.tabTags[4]);
        activity.highlightTab(4);
    }
}
