package com.cylezo.credit.sutra.listener;

import com.cylezo.credit.sutra.callback.RankListCallback;

/**
 * Pairs the total and count setters with a RankListCallback setter.
 */
public interface RankBinder {
    void onTotal(int total);
    void setRankCallback(RankListCallback callback);
    void onCount(int count);
    void onRank(int page);
}
