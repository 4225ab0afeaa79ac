package com.cylezo.ddle.shop.rank.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.shop.rank.StroeRanking;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * Rows of the ranking tabs, drawn like RankListAdapter's: mode 1 is the current month (crown and
 * badge on the first row, range text), mode 2 the past winners (crown on every row, total sales,
 * and a "查看当月排名" area that opens that month's ranking).
 */
public class RankRecyclerAdapter extends RecyclerView.Adapter<RankRecyclerAdapter.RankHolder> {
    private ArrayList list;
    private final int mode;
    private OnRankItemClickListener listener;

    public RankRecyclerAdapter(ArrayList list, int mode) {
        this.list = list;
        this.mode = mode;
    }

    /** Shows the given rows instead of the current ones. */
    public void setData(ArrayList list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRankItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_ranking_list_item, parent, false);
        return new RankHolder(view);
    }

    @Override
    public void onBindViewHolder(final RankHolder holder, int position) {
        StroeRanking ranking = (StroeRanking) list.get(position);
        if (mode == 1) {
            holder.titleText.setText("本月销量");
            holder.crownImage.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.firstBadgeImage.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.moneyText.setText(ranking.getRange());
        } else {
            holder.titleText.setText("查看当月排名");
            holder.crownImage.setVisibility(View.VISIBLE);
            holder.enterImage.setVisibility(View.VISIBLE);
            holder.firstBadgeImage.setVisibility(View.VISIBLE);
            holder.rankingText.setVisibility(View.GONE);
            holder.prizeText.setVisibility(View.GONE);
            holder.moneyText.setText("总销售额" + ranking.getTotal());
            holder.monthSalesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMonthRankClick(holder.getAdapterPosition());
                    }
                }
            });
        }
        HttpManager.displayAvatar(ranking.getImg(), holder.storeImage);
        holder.storeNameText.setText(ranking.getUsername());
        holder.prizeText.setText(ranking.getRank());
        holder.salesText.setText(ranking.getTotal());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class RankHolder extends RecyclerView.ViewHolder {
        final ImageView storeImage;
        final ImageView enterImage;
        final ImageView crownImage;
        final ImageView firstBadgeImage;
        final TextView storeNameText;
        final TextView rankingText;
        final TextView moneyText;
        final TextView prizeText;
        final TextView salesText;
        final TextView titleText;
        final View monthSalesLayout;

        RankHolder(View view) {
            super(view);
            storeImage = (ImageView) view.findViewById(R.id.img_store);
            enterImage = (ImageView) view.findViewById(R.id.img_jinru);
            crownImage = (ImageView) view.findViewById(R.id.rank_crown);
            firstBadgeImage = (ImageView) view.findViewById(R.id.rank_no1);
            storeNameText = (TextView) view.findViewById(R.id.tv_store_name);
            rankingText = (TextView) view.findViewById(R.id.tv_ranking);
            moneyText = (TextView) view.findViewById(R.id.tv_money);
            prizeText = (TextView) view.findViewById(R.id.tv_prize);
            salesText = (TextView) view.findViewById(R.id.tv_sales);
            titleText = (TextView) view.findViewById(R.id.two_title);
            monthSalesLayout = view.findViewById(R.id.rl_month_sales);
        }
    }
}
