package com.cylezo.ddle.shop.rank.view;

/**
 * Clicks on the rows of {@link RankRecyclerAdapter}: the row itself, or (history rows) its
 * "查看当月排名" area.
 */
public interface OnRankItemClickListener {
    void onItemClick(int position);

    void onMonthRankClick(int position);
}
