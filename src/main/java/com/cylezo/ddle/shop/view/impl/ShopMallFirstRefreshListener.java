/*
 * Pull-to-refresh handler for the mall home that reloads the index through the presenter.
 */
package com.cylezo.ddle.shop.view.impl;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShopMallFirstRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final ShopMallFirstFragment fragment;

    ShopMallFirstRefreshListener(ShopMallFirstFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull while refreshing is set ends the spinner and clears the flag instead of sending
        // another request.
        if (!fragment.refreshing) {
            fragment.refreshing = true;
            // initViews fixes the mode to PULL_FROM_START, so this check passes for the list as
            // built.
            if (fragment.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                fragment.presenter.loadIndex();
            }
        } else {
            fragment.listView.onRefreshComplete();
            fragment.refreshing = false;
        }
    }
}
