/*
 * Advances an AutoPlayViewPager on each message and, while it is playing, re-posts itself after
 * the pager's interval.
 */
package com.cylezo.ddle.view;

import android.os.Handler;
import android.os.Message;

class AutoPlayHandler extends Handler {
    final AutoPlayViewPager pager;

    AutoPlayHandler(AutoPlayViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Wraps to page 0 past the last item; with 3 items, current 2 gives 3 > 2, so page 0.
        pager.viewPager.setCurrentItem(pager.viewPager.getCurrentItem() + 1 > pager.items.size() - 1 ? 0 : pager.viewPager.getCurrentItem() + 1);
        if (pager.playing) {
            pager.handler.sendEmptyMessageDelayed(0, pager.interval);
        }
    }
}
