package com.cylezo.credit.friends;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Holds back avatar loading while the friends list is flung and resumes it when the list settles,
 * so fast scrolling stays smooth.
 */
class FriendsScrollListener implements AbsListView.OnScrollListener {
    final FriendsFragment fragment;

    FriendsScrollListener(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_FLING) {
            ImageLoader.getInstance().pause();
        } else {
            ImageLoader.getInstance().resume();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
