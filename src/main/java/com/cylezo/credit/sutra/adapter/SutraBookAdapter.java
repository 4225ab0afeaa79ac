/*
 * Lists SutraBook items by bname in the same row layout as the ranking lists. The count view shows
 * a fixed label instead of a number.
 */
package com.cylezo.credit.sutra.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.credit.sutra.bean.SutraBook;

import java.util.List;

import ren.android.ddle.R;

public class SutraBookAdapter extends BaseListAdapter {

    private SutraBookHolder holder;

    public SutraBookAdapter(List list) {
        super(list);
    }

    /**
     * The row count is the full size of list, so an empty list yields no rows.
     */
    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up only when a row is first inflated; recycled rows bring their holder
        // in the tag.
        if (convertView == null) {
            holder = new SutraBookHolder(this);
            convertView = View.inflate(context, R.layout.fj_paihangbang_paihangnr, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_jingshmc);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_bianshus);
            convertView.setTag(holder);
        } else {
            holder = (SutraBookHolder) convertView.getTag();
        }
        holder.nameView.setText(((SutraBook) list.get(position)).getBname());
        // The label is a constant string and is not read from the SutraBook.
        holder.countView.setText("继续抄写");
        return convertView;
    }
}
