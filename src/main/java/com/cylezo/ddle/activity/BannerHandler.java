/*
 * Rotates a banner on message what 0. It shows the entry at index from the parallel lists msgTexts
 * and msgCounts, fades in motfLayout, advances index and posts loadDataRunnable on uiHandler after
 * 4000 ms.
 */
package com.cylezo.ddle.activity;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {

    final DdleHomePageActivity activity;
    /**
     * Kept across messages and wraps to 0 once it reaches msgTexts.size(), so three texts show 0,
     * 1, 2, 0. An empty msgTexts makes get(0) throw.
     */
    int                        index = 0;

    BannerHandler(DdleHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (index >= activity.msgTexts.size()) {
                    index = 0;
                }
                activity.msgTextView.setText((CharSequence) activity.msgTexts.get(index));
                activity.msgCountView.setText((CharSequence) activity.msgCounts.get(index));
                activity.motfLayout.startAnimation(activity.fadeAnimation);
                index++;
                activity.uiHandler.postDelayed(activity.loadDataRunnable, 4000);
                break;
        }
    }
}
