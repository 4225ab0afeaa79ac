/*
 * Handles taps on the past-winners list. A row tap opens that store's sales-detail web page for
 * the signed-in user. A tap on the month-rank area opens StoreMonthRankActivity with the row's
 * type as the "type" extra, which that activity uses for its title and its request.
 */
package com.cylezo.ddle.shop.rank;

import android.content.Intent;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.shop.rank.view.OnRankItemClickListener;

class HistoryItemListener implements OnRankItemClickListener {
    final HistoryRankFragment fragment;
    HistoryItemListener(HistoryRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        AppHelper.openWebPage("http://8.salesrank.example/salescount-detail?uid=" + ((StroeRanking)fragment.rankList.get(position)).getUid()
                + "&luid="
                + AppHelper.getUserPrefs().getUserIdValue() + "&_sp=1", fragment.getActivity());
    }

    @Override
    public void onMonthRankClick(int position) {
        fragment.startActivity(new Intent(fragment.getActivity(), StoreMonthRankActivity.class).putExtra("type", ((StroeRanking) fragment.rankList.get(position)).getType()));
    }
}
