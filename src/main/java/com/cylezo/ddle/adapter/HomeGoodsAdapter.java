/*
 * Adapter for the market home goods list. Positions 0 and 1 hold empty placeholder maps and render
 * as the header view, also returned by getHeaderView, and a hidden footer view. Every later
 * position is a goods row showing its default_image, goods_name and price. addItems and resetItems
 * change the data without notifying, so the caller must call notifyDataSetChanged.
 */
package com.cylezo.ddle.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

/**
 * 市场首页的商品列表，前两项为头部视图
 */
public class HomeGoodsAdapter extends BaseAdapter {

    /**
     * Positions 0 and 1 both point to the same empty map, and the first goods item sits at index
     * 2.
     */
    private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

    private Context               context;

    private View                  headerView;

    private View                  footerView;

    @Override
    public Object getItem(int position) {
        return getItemMap(position);
    }

    /**
     * ctx must be an Activity, because it is cast for DeviceUtils.getScreenWidth; otherwise a
     * ClassCastException is thrown. The header spans the full screen width.
     */
    public HomeGoodsAdapter(Context ctx) {
        HashMap<String, String> emptyMap = new HashMap<String, String>();
        items.add(0, emptyMap);
        items.add(1, emptyMap);

        context = ctx;
        headerView = LayoutInflater.from(context).inflate(R.layout.z_shichang_sy, null);
        int screenWidth = DeviceUtils.getScreenWidth((Activity) context);
        ViewGroup.LayoutParams params = new AbsListView.LayoutParams(screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);
    }

    public View getHeaderView() {
        return headerView;
    }

    /** 添加新的商品列表 */
    public void addItems(ArrayList<HashMap<String, String>> items) {
        // Appends after the placeholders and any earlier goods.
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public HashMap<String, String> getItemMap(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GoodsItemHolder holder = null;
        if (position == 0) {
            if (headerView == null) {
                headerView = LayoutInflater.from(context).inflate(R.layout.z_shichang_sy, null);
                int screenWidth = DeviceUtils.getScreenWidth((Activity) context);
                ViewGroup.LayoutParams params = new AbsListView.LayoutParams(screenWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                headerView.setLayoutParams(params);
            }
            view = headerView;
        } else if (position == 1) {
            if (footerView == null) {
                footerView = LayoutInflater.from(context).inflate(R.layout.z_shichang_sy, null);
                int screenWidth = DeviceUtils.getScreenWidth((Activity) context);
                ViewGroup.LayoutParams params = new AbsListView.LayoutParams(screenWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                footerView.setLayoutParams(params);
                // The footer stays hidden once created, so position 1 only keeps the slot.
                footerView.setVisibility(View.GONE);
            }
            view = footerView;
        } else {
            // A recycled header or footer has no GoodsItemHolder tag, so a fresh goods row is
            // inflated instead of reusing it.
            if (view == null || (view != null && view == headerView)
                    || (view != null && view == footerView)) {
                view = LayoutInflater.from(context).inflate(R.layout.z_shichang_dianzhangtuij_tu, parent, false);
                holder = new GoodsItemHolder();
                holder.image = (ImageView) view.findViewById(R.id.img_chanpintu);
                holder.name = (TextView) view.findViewById(R.id.tv_chanpinmc);
                holder.price = (TextView) view.findViewById(R.id.tv_chanpinjiage);
                view.setTag(holder);
            } else {
                holder = (GoodsItemHolder) view.getTag();
            }

            HttpManager.displayAvatar(items.get(position).get("default_image"), holder.image);
            holder.name.setText(items.get(position).get("goods_name"));
            // For a price "12.50" the text is the rmb string followed by " 12.50".
            holder.price.setText(context.getResources().getString(R.string.rmb) + " "
                    + items.get(position).get("price"));
        }

        return view;
    }

    /** 重置数据数组 */
    public void resetItems() {
        // Clears everything, then re-adds the placeholders so positions 0 and 1 stay reserved and
        // goods start at 2.
        items.clear();

        HashMap<String, String> emptyMap = new HashMap<String, String>();
        items.add(0, emptyMap);
        items.add(1, emptyMap);
    }

}
