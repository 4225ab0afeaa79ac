/*
 * Shows PersonZone items as rows of the fj_gerenzhongxin_jinshulb layout with name, count and rank
 * text. Rows are reused through a PersonZoneHolder stored as the view tag.
 */
package com.cylezo.credit.sutra.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.credit.sutra.bean.PersonZone;
import com.cylezo.ddle.DdleApplication;

import java.util.ArrayList;

import ren.android.ddle.R;

public class PersonZoneAdapter extends BaseListAdapter {

    public PersonZoneAdapter(ArrayList list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Here the holder is a local variable, so each call works only with the holder of the row
        // it binds.
        PersonZoneHolder holder;
        if (convertView == null) {
            holder = new PersonZoneHolder();
            // Inflation uses the application context from DdleApplication rather than the
            // inherited context field, and attaches no parent.
            convertView = View.inflate(DdleApplication.getContext(), R.layout.fj_gerenzhongxin_jinshulb, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_jingshumccc1);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_jingbian1);
            holder.rankView = (TextView) convertView.findViewById(R.id.tv_mingci1);
            convertView.setTag(holder);
        } else {
            holder = (PersonZoneHolder) convertView.getTag();
        }
        holder.nameView.setText(((PersonZone) list.get(position)).getBname());
        holder.countView.setText(((PersonZone) list.get(position)).getBnums());
        holder.rankView.setText(((PersonZone) list.get(position)).getPm());

        return convertView;
    }

}
