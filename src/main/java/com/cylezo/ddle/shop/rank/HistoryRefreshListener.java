/*
 * Enables the past-winners list's pull-to-refresh only while the app bar is fully expanded, and
 * disables it otherwise.
 */
package com.cylezo.ddle.shop.rank;

class HistoryRefreshListener implements ContentExpandListener {
    final HistoryRankFragment fragment;
    HistoryRefreshListener(HistoryRankFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onExpandStateChanged(boolean isExpand) {
        fragment.swipeLayout.setRefreshEnabled(isExpand);
    }
}
