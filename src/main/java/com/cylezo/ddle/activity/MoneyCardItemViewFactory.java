/*
 * Builds each bank-card row from the adapter's item map at that position. "icon" is loaded into
 * the logo, "name" fills the name text and "string" fills the second text.
 */
package com.cylezo.ddle.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.adapter.ItemViewProvider;
import com.cylezo.ddle.image.HttpManager;

import ren.android.ddle.R;

class MoneyCardItemViewFactory implements ItemViewProvider {
    final MoneyCardActivity activity;

    MoneyCardItemViewFactory(MoneyCardActivity moneycardactivity) {
        super();
        activity = moneycardactivity;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call inflates a fresh row; passing parent with
        // false takes its layout parameters without attaching the view.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.z_yinhanglieb_yangs, parent, false);
        HttpManager.displayAvatar((String) activity.bankAdapter.getItemMap(position).get("icon"), (ImageView) itemView.findViewById(R.id.img_yinhanglogo));
        activity.setTextValue(itemView, R.id.img_yinhangname, (String) activity.bankAdapter.getItemMap(position).get("name"));
        ((TextView) itemView.findViewById(R.id.img_weihao_leix)).setText((CharSequence) activity.bankAdapter.getItemMap(position).get("string"));
        return itemView;
    }
}
