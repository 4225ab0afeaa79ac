/*
 * Asks for the current page when the list's last row becomes visible, calling the friend load or
 * the sutra load according to isFriendTab. The result callbacks, not this listener, advance page.
 */
package com.cylezo.credit.sutra.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RankLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final RankFragment fragment;

    RankLoadMoreListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if(fragment.isFriendTab) {
            fragment.loadFriendPage(fragment.page);
        } else {
            fragment.loadPage(fragment.page, fragment.sortByWealth);
        }
    }
}
