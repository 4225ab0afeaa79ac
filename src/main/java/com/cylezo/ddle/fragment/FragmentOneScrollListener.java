/*
 * Lets list scrolling reconnect FragmentOne's game controller. A finger drag clears isWaitingGame,
 * and each scroll callback then calls connect() only when a controller exists and neither
 * isWaitingGame nor isStatusHidden is set.
 */
package com.cylezo.ddle.fragment;

import android.widget.AbsListView;

/** Notifies the game controller while the main list scrolls. */
class FragmentOneScrollListener implements AbsListView.OnScrollListener {

    private final FragmentOne fragment;

    FragmentOneScrollListener(FragmentOne fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            fragment.isWaitingGame = false;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // Runs on every scroll callback, so connect() can be called many times in a row; the
        // position arguments are ignored.
        if (fragment.gameController != null && !fragment.isWaitingGame && !fragment.isStatusHidden) {
            fragment.gameController.connect();
        }
    }
}
