/*
 * Declares three requests that take a page number, plus a setter for a RankListCallback.
 */
package com.cylezo.credit.sutra.listener;

import com.cylezo.credit.sutra.callback.RankListCallback;

public interface RankBinder {
    void onTotal(int page);
    void setRankCallback(RankListCallback callback);
    void onCount(int page);
    void onRank(int page);
}
