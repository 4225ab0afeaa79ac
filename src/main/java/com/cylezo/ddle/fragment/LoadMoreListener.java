/*
 * Asks AroundFaceToFaceFragment for its next page once the list's last row comes into view.
 */
package com.cylezo.ddle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LoadMoreListener
    implements PullToRefreshBase.OnLastItemVisibleListener
{

    LoadMoreListener(AroundFaceToFaceFragment aroundfacetofacefragment)
    {
        fragment = aroundfacetofacefragment;
    }

    @Override
    public void onLastItemVisible()
    {
        // The flag is set before the request goes out, so later calls send nothing until the
        // fragment clears it.
        if (!fragment.loading)
        {
            fragment.loading = true;
            fragment.showLoading();
            fragment.loadNextPage();
        }
    }

    final AroundFaceToFaceFragment fragment;
}
