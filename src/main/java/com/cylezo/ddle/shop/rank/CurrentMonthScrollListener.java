/*
 * Starts a load-more on the current-month list when scrolling stops and the list cannot move
 * further down.
 */
package com.cylezo.ddle.shop.rank;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

class CurrentMonthScrollListener extends RecyclerView.OnScrollListener {
    final CurrentMonthRankFragment fragment;
    CurrentMonthScrollListener(CurrentMonthRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        switch (i) {
            // Only the idle state acts, so the check runs once after each scroll ends; dragging
            // and settling do nothing.
            case RecyclerView.SCROLL_STATE_IDLE:
                //滑动去加载更多
                if(!ViewCompat.canScrollVertically(recyclerView, 1)) {
                    // canScrollVertically with direction 1 is false only at the bottom, and the
                    // swipe layout's load-more listener is the fragment.
                    fragment.swipeLayout.setLoadingMore(true);
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:

                break;
            case RecyclerView.SCROLL_STATE_SETTLING:

                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
