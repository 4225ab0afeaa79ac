/*
 * Opens the sales-detail web page for the store in a tapped row of the month ranking, adding the
 * signed-in user's id.
 */
package com.cylezo.ddle.shop.rank;

import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.AppHelper;

class MonthItemClickListener implements AdapterView.OnItemClickListener {
    final StoreMonthRankActivity activity;
    MonthItemClickListener(StoreMonthRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The list position counts one row ahead of rankList, so position 1 reads index 0.
        AppHelper.openWebPage("http://8.salesrank.example/salescount-detail?uid=" + ((StroeRanking) activity.rankList.get(position -1)).getUid()
                + "&luid="
                + AppHelper.getUserPrefs().getUserIdValue()
                + "&_sp=1", activity);
    }
}
