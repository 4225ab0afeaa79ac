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
    public View getItemView(int i, View view, ViewGroup viewgroup) {
        // A new row is inflated on every call and the recycled view is ignored; attaching to the
        // parent is left to the list.
        View view1 = LayoutInflater.from(activity).inflate(R.layout.z_yinhanglieb_yangs, viewgroup, false);
        HttpManager.displayAvatar((String) activity.bankAdapter.getItemMap(i).get("icon"), (ImageView) view1.findViewById(R.id.img_yinhanglogo));
        activity.setTextValue(view1, R.id.img_yinhangname, (String) activity.bankAdapter.getItemMap(i).get("name"));
        TextView textview = (TextView) view1.findViewById(R.id.img_weihao_leix);
        // The "string" entry is shown unchanged; the logo and name come from the same row map.
        textview.setText((CharSequence) activity.bankAdapter.getItemMap(i).get("string"));
        return view1;
    }
}
