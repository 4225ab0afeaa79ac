/*
 * Opens the sales-detail web page for a tapped row of the current-month list, reading that row's
 * uid from the fragment's rankList and adding the signed-in user's id.
 */
package com.cylezo.ddle.shop.rank;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.shop.rank.view.OnRankItemClickListener;

class CurrentMonthItemListener implements OnRankItemClickListener {
    final CurrentMonthRankFragment fragment;
    CurrentMonthItemListener(CurrentMonthRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        AppHelper.openWebPage("http://8.salesrank.example/salescount-detail?uid=" + ((StroeRanking)fragment.rankList.get(position)).getUid()
                + "&luid="
                + AppHelper.getUserPrefs().getUserIdValue()
                + "&_sp=1", fragment.getActivity());
    }

    /**
     * Both callbacks open the same page; position must be a valid index into fragment.rankList,
     * whose items are cast to StroeRanking.
     */
    @Override
    public void onMonthRankClick(int position) {
        AppHelper.openWebPage("http://8.salesrank.example/salescount-detail?uid=" + ((StroeRanking)fragment.rankList.get(position)).getUid()
                + "&luid="
                + AppHelper.getUserPrefs().getUserIdValue()
                + "&_sp=1", fragment.getActivity());
    }
}
