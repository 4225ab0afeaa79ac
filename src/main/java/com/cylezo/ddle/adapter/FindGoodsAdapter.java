/*
 * Shows goods where positions 0 and 1 are reserved for a header and a footer built from the same
 * layout, and every later position shows one goods map with image, name and price. The constructor
 * inserts two placeholder entries into the caller's list so that counts and positions line up.
 * With five goods, getCount is 7 and goods fill positions 2 to 6. setHeaderLayout must run before
 * the first getView, or positions 0 and 1 return null.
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

public class FindGoodsAdapter extends BaseAdapter {
    // 填充数据的list
    private ArrayList items = new ArrayList();
    // 上下文
    private Context context;

    private View headerView;
    private View footerView;

    public FindGoodsAdapter(Context context, ArrayList list) {
        this.items = list;
        HashMap map = new HashMap();
        // Both slots hold the same empty map, which is only counted and never read; the inserts
        // change the list that was passed in.
        items.add(0, map);
        items.add(1, map);
        this.context = context;
    }

    public void setHeaderLayout(int layoutResource) {
        headerView = LayoutInflater.from(context).inflate(layoutResource, null);
        // Width is the full screen width, and the context must be an Activity for this cast to
        // succeed.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(DeviceUtils.getScreenWidth((Activity) context), ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(lp);

        footerView = LayoutInflater.from(context).inflate(layoutResource, null);
        AbsListView.LayoutParams lp2 = new AbsListView.LayoutParams(DeviceUtils.getScreenWidth((Activity) context), ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(lp2);
        // The footer starts hidden, so a caller that wants it shown must change its visibility.
        footerView.setVisibility(View.GONE);
    }

    public View getHeaderView() {
        return headerView != null ? headerView : null;
    }


    public View getFooterView() {
        return footerView;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return getItemMap(i);
    }

    public HashMap getItemMap(int i) {
        return (HashMap) items.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder = null;
        View view;
        if (position == 0) {
            view = headerView;
        } else if (position == 1) {
            view = footerView;
        } else {
            // The header and footer can come back as convertView, but they carry no
            // GoodsViewHolder, so they are never reused for a goods row.
            if (convertView == null || convertView == headerView || convertView == footerView) {
                holder = new GoodsViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_find, parent, false);
                holder.image = (ImageView) view.findViewById(R.id.img_chanpintu);
                holder.nameText = (TextView) view.findViewById(R.id.tv_chanpinmc);
                holder.priceText = (TextView) view.findViewById(R.id.tv_chanpinjiage);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (GoodsViewHolder) view.getTag();
            }
            // The image value is used as a complete URL, with no base prefix added.
            HttpManager.displayAvatar((String) ((HashMap) items.get(position)).get("image"), holder.image);
            holder.nameText.setText((CharSequence) ((HashMap) items.get(position)).get("goods_name"));
            holder.priceText.setText((CharSequence) ((HashMap) items.get(position)).get("price"));
        }
        return view;
    }

}
