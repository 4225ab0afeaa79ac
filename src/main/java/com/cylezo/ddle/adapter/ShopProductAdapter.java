/*
 * Adapter for a goods list backed by the caller's list of HashMaps. getView reuses rows through
 * ShopProductHolder and fills each with the goods_picture image, goods_name and goods_price.
 */
package com.cylezo.ddle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

/**
 * 商品列表适配器
 */
public class ShopProductAdapter extends BaseAdapter {

    private LayoutInflater   inflater;

    /**
     * Reassigned on each getView call, so it is valid only during that call.
     */
    private ShopProductHolder holder;

    /**
     * Kept by reference and not copied; changes to it appear after notifyDataSetChanged.
     */
    private ArrayList        items;

    @Override
    public Object getItem(int position) {
        return getItemMap(position);
    }

    public ShopProductAdapter(Context ctx, ArrayList items) {
        this.items = items;
        inflater = LayoutInflater.from(ctx);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public int getCount() {
        return items.size();
    }

    @SuppressWarnings("rawtypes")
    public Map getItemMap(int position) {
        return (Map) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            holder = new ShopProductHolder(this);
            view = inflater.inflate(R.layout.z_shichang_dianzhangtuij_tu, null);
            holder.image = (ImageView) view.findViewById(R.id.img_chanpintu);
            holder.name = (TextView) view.findViewById(R.id.tv_chanpinmc);
            holder.price = (TextView) view.findViewById(R.id.tv_chanpinjiage);
            view.setTag(holder);
        } else {
            holder = (ShopProductHolder) view.getTag();
        }
        // Each item must be a HashMap, as the casts require. goods_price is shown exactly as
        // stored, with no currency prefix.
        HttpManager.displayAvatar(
                (String) ((HashMap) items.get(position)).get("goods_picture"),
                holder.image);
        holder.name.setText((CharSequence) ((HashMap) items.get(position)).get("goods_name"));
        holder.price.setText((CharSequence) ((HashMap) items.get(position)).get("goods_price"));
        return view;
    }

}
