/*
 * Builds rows for the month ranking list view and reuses the views of each recycled row through a
 * RankViewHolder stored as its tag. Mode 1 shows the month sales title, with the crown and
 * first-place badge shown only on the top row. Mode 2 shows the view-month-rank title, always
 * shows the crown, entry arrow and badge, hides the rank and prize text, and makes the month sales
 * area clickable. Both modes then fill in the avatar, store name, money text, prize and sales
 * figures from the row's StroeRanking.
 */
package com.cylezo.ddle.shop.rank;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Logger;

import java.util.List;

import ren.android.ddle.R;

public class RankListAdapter extends BaseListAdapter {

    /**
     * A value of 1 or 2 selects the layout rules in getView; any other value sets only the shared
     * fields.
     */
    private int mode;

    public RankListAdapter(List<?> list, Activity context, int mode) {
        super(list, context);
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankViewHolder holder;
        // A new row looks up each child view once and keeps it in the holder; a reused row reads
        // the holder back from its tag.
        if (null == convertView) {
            holder = new RankViewHolder(this);
            convertView = View.inflate(context, R.layout.store_ranking_list_item, null);
            holder.storeImage = (ImageView) convertView.findViewById(R.id.img_store);
            holder.enterImage = (ImageView) convertView.findViewById(R.id.img_jinru);
            holder.crownImage = (ImageView) convertView.findViewById(R.id.rank_crown);
            holder.firstBadgeImage = (ImageView) convertView.findViewById(R.id.rank_no1);
            holder.storeNameText = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.rankingText = (TextView) convertView.findViewById(R.id.tv_ranking);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
            holder.prizeText = (TextView) convertView.findViewById(R.id.tv_prize);
            holder.salesText = (TextView) convertView.findViewById(R.id.tv_sales);
            holder.titleText = (TextView) convertView.findViewById(R.id.two_title);
            holder.monthSalesLayout = (RelativeLayout) convertView.findViewById(R.id.rl_month_sales);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }

        final StroeRanking ranking = (StroeRanking) list.get(position);

        if (mode == 1) {
            holder.titleText.setText("本月销量");
            Logger.error("po", position + " ");
            // A recycled row keeps the previous row's visibility, so both branches set it; only
            // position 0 shows the crown and badge.
            if (position == 0) {
                holder.crownImage.setVisibility(View.VISIBLE);
                holder.firstBadgeImage.setVisibility(View.VISIBLE);
            } else {
                holder.crownImage.setVisibility(View.GONE);
                holder.firstBadgeImage.setVisibility(View.GONE);
            }
        } else if (mode == 2) {
            holder.titleText.setText("查看当月排名");
            holder.crownImage.setVisibility(View.VISIBLE);
            holder.enterImage.setVisibility(View.VISIBLE);
            holder.firstBadgeImage.setVisibility(View.VISIBLE);
            holder.rankingText.setVisibility(View.GONE);
            holder.prizeText.setVisibility(View.GONE);

            // A new listener is made on each bind so the click acts on this row's ranking, not the
            // one the recycled row showed before.
            holder.monthSalesLayout.setOnClickListener(new MonthSalesClickListener(this, ranking));
        }

        HttpManager.displayAvatar(ranking.getImg(), holder.storeImage);
        holder.storeNameText.setText(ranking.getUsername());
        if (mode == 1) {
            // The money line shows the range in mode 1 and a total sales label plus the total in
            // mode 2; salesText below shows the total in both modes.
            holder.moneyText.setText(ranking.getRange());
        } else if (mode == 2) {
            holder.moneyText.setText("总销售额" + ranking.getTotal());
        }
        holder.prizeText.setText(ranking.getRank());
        holder.salesText.setText(ranking.getTotal());

        return convertView;
    }
}
