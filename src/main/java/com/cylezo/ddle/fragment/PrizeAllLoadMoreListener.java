/*
 * Asks MoneyOutFragment for its next page once the list's last row comes into view.
 */
package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PrizeAllLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener
{
    final MoneyOutFragment fragment;

    PrizeAllLoadMoreListener(MoneyOutFragment moneyoutfragment)
    {
        fragment = moneyoutfragment;
    }

    @Override
    public void onLastItemVisible()
    {
        // The flag is set before the request is sent, so repeat calls do nothing until the
        // fragment clears it.
        if(!fragment.loading)
        {
            fragment.loading = true;
            fragment.showLoading();
            fragment.loadNextPage();
        }
    }
}
