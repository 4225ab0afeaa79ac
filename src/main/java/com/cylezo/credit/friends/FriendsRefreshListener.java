package com.cylezo.credit.friends;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendsRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final FriendsFragment fragment;

    FriendsRefreshListener(FriendsFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        // Pulling while a load runs only closes the indicator and keeps the guard held. It does not
        // send a second request.
        if(!fragment.isRefreshing.booleanValue())
        {
            fragment.isRefreshing = Boolean.valueOf(true);
            fragment.loadFriends(fragment.sortType);
            return;
        } else
        {
            fragment.isRefreshing = Boolean.valueOf(true);
            fragment.listView.onRefreshComplete();
            return;
        }
    }
}
