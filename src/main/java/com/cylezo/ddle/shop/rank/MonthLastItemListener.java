/*
 * Requests the next page of the month ranking, using the activity's current page value, whenever
 * the list's last item becomes visible.
 */
package com.cylezo.ddle.shop.rank;

class MonthLastItemListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
    final StoreMonthRankActivity activity;
    MonthLastItemListener(StoreMonthRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.requestRankList();
    }
}
