package com.cylezo.ddle.shop.rank;

import android.content.Intent;
import android.view.View;

/**
 * The "查看当月排名" area of a history row: opens the month ranking of that row's type.
 */
class MonthSalesClickListener implements View.OnClickListener {
    final RankListAdapter adapter;
    final StroeRanking ranking;

    MonthSalesClickListener(RankListAdapter adapter, StroeRanking ranking) {
        this.adapter = adapter;
        this.ranking = ranking;
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), StoreMonthRankActivity.class)
                .putExtra("type", ranking.getType()));
    }
}
