/*
 * Advances FragmentOne's advert rotation: each message 99 moves advertIndex forward, wraps it to 0
 * past the end of advertList, and shows the advert at the new index.
 */
package com.cylezo.ddle.fragment;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.util.Logger;

/** Rotates the advertisements in fragment one. */
class FragmentOneAdHandler extends Handler {

    private final FragmentOne fragment;

    FragmentOneAdHandler(FragmentOne fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 99:
                fragment.advertIndex += 1;
                Logger.debug("广告", fragment.advertIndex + "");
                // With 3 adverts, index 2 becomes 3, which exceeds 2, so it resets to 0; other
                // message codes are ignored.
                if (fragment.advertIndex > fragment.advertList.size() - 1) {
                    fragment.advertIndex = 0;
                }
                fragment.showAdvert();
                break;
        }
    }
}
