/*
 * Pull-to-refresh callback that sends every refresh gesture to the owner fragment's
 * refreshMessages.
 */
package com.cylezo.credit.credit.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MessageFragment owner;

    PullRefreshListener(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        owner.refreshMessages();
    }
}
