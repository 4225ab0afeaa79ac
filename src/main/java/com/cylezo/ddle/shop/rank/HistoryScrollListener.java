package com.cylezo.ddle.shop.rank;

import android.support.v4.view.ck;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.dv;

/**
 * Turns a scroll that stops at the end of the history list into the loading-more state.
 */
class HistoryScrollListener extends dv {
    final HistoryRankFragment fragment;
    HistoryScrollListener(HistoryRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(RecyclerView recyclerView, int i) {
        super.a(recyclerView, i);
        // Only the idle state acts; dragging and settling do nothing.
        switch (i) {
            case RecyclerView.SCROLL_STATE_IDLE:
                //滑动去加载更多
                if(!ck.b(recyclerView, 1)) {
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
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
    }
}
