/*
 * Fills ranking rows of the fj_jingwpaim layout from Saint items. Each row shows a circular avatar
 * fetched through HttpManager, the display name, the getPm value and the bnums count. Each row's
 * views are cached in a SaintRankHolder set as its tag.
 */
package com.cylezo.credit.sutra.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.credit.sutra.bean.Saint;
import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;

import ren.android.ddle.R;

public class SaintRankAdapter extends BaseListAdapter {

    private SaintRankHolder holder;

    public SaintRankAdapter(ArrayList list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new SaintRankHolder(this);
            convertView = View.inflate(context, R.layout.fj_jingwpaim, null);
            holder.avatarView = (CircularImageView) convertView.findViewById(R.id.avatar);
            // The name goes to tv_jingshmc1, while tv_jingshmc, which the other ranking layouts
            // use for names, receives the getPm value here.
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_jingshmc1);
            holder.rankView = (TextView) convertView.findViewById(R.id.tv_jingshmc);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_bianshus);
            convertView.setTag(holder);
        } else {
            holder = (SaintRankHolder) convertView.getTag();
        }
        // The item is cast once and reused for all four fields instead of being fetched from list
        // per field.
        Saint saint = (Saint) this.list.get(position);
        HttpManager.displayAvatar(saint.getU_avatar(), holder.avatarView);
        holder.nameView.setText(saint.getShowname());
        holder.rankView.setText(saint.getPm());
        holder.countView.setText(saint.getBnums());
        return convertView;
    }

}
