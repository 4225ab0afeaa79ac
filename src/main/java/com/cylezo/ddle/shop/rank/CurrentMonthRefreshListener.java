/*
 * Enables the current-month list's pull-to-refresh only while the app bar reports that it is fully
 * expanded, and disables it otherwise.
 */
package com.cylezo.ddle.shop.rank;

/**
 * 下拉刷新状态改变监听
 */
class CurrentMonthRefreshListener implements TitleExpandListener {
    final CurrentMonthRankFragment fragment;
    CurrentMonthRefreshListener(CurrentMonthRankFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onExpandStateChanged(boolean isExpand) {
        fragment.swipeLayout.setRefreshEnabled(isExpand);
    }
}
