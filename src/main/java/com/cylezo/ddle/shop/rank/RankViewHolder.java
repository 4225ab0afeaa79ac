package com.cylezo.ddle.shop.rank;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one store_ranking_list_item row of RankListAdapter.
 */
class RankViewHolder {
    ImageView storeImage;
    ImageView enterImage;
    ImageView crownImage;
    ImageView firstBadgeImage;
    TextView storeNameText;
    TextView rankingText;
    TextView moneyText;
    TextView prizeText;
    TextView salesText;
    TextView titleText;
    RelativeLayout monthSalesLayout;
    final RankListAdapter adapter;

    RankViewHolder(RankListAdapter adapter) {
        this.adapter = adapter;
    }
}
