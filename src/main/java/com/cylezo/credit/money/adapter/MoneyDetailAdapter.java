/*
 * Binds money record rows. BaseRecyclerAdapter calls convert for each item, which casts it to a
 * HashMap and hands it to bindItem to fill the name, amount, time and status texts.
 */
package com.cylezo.credit.money.adapter;

import android.content.Context;
import android.graphics.Color;

import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;

import java.util.HashMap;
import java.util.List;

import ren.android.ddle.R;

public class MoneyDetailAdapter
        extends BaseRecyclerAdapter {
    public MoneyDetailAdapter(Context context, List items) {
        super(context, items, R.layout.credit_item_money_detail);
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item) {
        bindItem(holder, (HashMap) item);
    }

    protected void bindItem(CommonViewHolder holder, HashMap item) {
        holder.setText(R.id.tv_goods_name, (CharSequence) item.get("name"));
        holder.setText(R.id.tv_sum, (CharSequence) item.get("money"));
        holder.setText(R.id.tv_time, (CharSequence) item.get("time"));
        holder.setText(R.id.tv_statue, (CharSequence) item.get("type"));
        // The amount is tinted from the row's color_string. It must be a value Color.parseColor
        // accepts, such as "#FF0000"; an unknown format throws IllegalArgumentException.
        holder.setTextColor(R.id.tv_sum, Color.parseColor((String) item.get("color_string")));
    }
}
