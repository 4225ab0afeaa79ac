/*
 * Renders Sutra items as ranking rows in the fj_paihangbang_paihangnr layout, showing each item's
 * bname and bnums through a RankHolder kept as the row's tag.
 */
package com.cylezo.credit.sutra.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.credit.sutra.bean.Sutra;

import java.util.List;

import ren.android.ddle.R;

public class RankListAdapter extends BaseListAdapter {

    private RankHolder holder;

    public RankListAdapter(List list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows are inflated and have their views found once, while recycled rows reuse the
        // tagged RankHolder.
        if (convertView == null) {
            holder = new RankHolder(this);
            convertView = View.inflate(context, R.layout.fj_paihangbang_paihangnr, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_jingshmc);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_bianshus);
            convertView.setTag(holder);
        } else {
            holder = (RankHolder) convertView.getTag();
        }
        // Each element of list must be a Sutra, otherwise the cast throws ClassCastException.
        holder.nameView.setText(((Sutra) list.get(position)).getBname());
        holder.countView.setText(((Sutra) list.get(position)).getBnums());
        return convertView;
    }

}
