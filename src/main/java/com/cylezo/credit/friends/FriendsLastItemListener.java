/*
 * Starts a load-more for the current sort when the list's last row shows, unless a load is already
 * marked in flight. It sets the guard and shows loading before sending.
 */
package com.cylezo.credit.friends;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendsLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final FriendsFragment fragment;

    FriendsLastItemListener(FriendsFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible()
    {
        if(!fragment.isRefreshing.booleanValue())
        {
            fragment.isRefreshing = Boolean.valueOf(true);
            fragment.showLoading();
            fragment.loadMoreFriends(fragment.sortType);
        }
    }
}
