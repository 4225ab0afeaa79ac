/*
 * Shows Sutra items with bname and bnums in fj_paihangbang_paihangnr rows, the same binding
 * RankListAdapter performs. Each row's views are reused through a SutraListHolder tag.
 */
package com.cylezo.credit.sutra.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.credit.sutra.bean.Sutra;

import java.util.List;

import ren.android.ddle.R;

public class SutraListAdapter extends BaseListAdapter {

    private SutraListHolder holder;

    public SutraListAdapter(List list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating only when convertView is null keeps scrolling cheap, and a recycled row brings
        // its holder in the tag.
        if (convertView == null) {
            holder = new SutraListHolder(this);
            convertView = View.inflate(context, R.layout.fj_paihangbang_paihangnr, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_jingshmc);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_bianshus);
            convertView.setTag(holder);
        } else {
            holder = (SutraListHolder) convertView.getTag();
        }
        // Both text views are set on every call, so recycled rows drop stale text.
        holder.nameView.setText(((Sutra) list.get(position)).getBname());
        holder.countView.setText(((Sutra) list.get(position)).getBnums());

        return convertView;
    }
}
