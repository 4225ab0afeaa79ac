/*
 * Displays copy history entries as rows in the fj_gerenzhongxin_jinshulb layout, which
 * PersonZoneAdapter also uses. The entries are SutraBook objects such as SutraBookDao.queryHistory
 * returns, and each row shows the book name and the last copy time formatted as a date.
 */
package com.cylezo.credit.sutra.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.credit.sutra.bean.SutraBook;
import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import ren.android.ddle.R;

public class SutraHistoryAdapter extends BaseListAdapter {
    public SutraHistoryAdapter(ArrayList list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SutraHistoryHolder holder;
        if (convertView == null) {
            holder = new SutraHistoryHolder();
            convertView = View.inflate(DdleApplication.getContext(), R.layout.fj_gerenzhongxin_jinshulb, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_jingshumccc1);
            // The time goes into tv_mingci1, the view PersonZoneAdapter uses for its third field,
            // and tv_jingbian1 is left untouched.
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_mingci1);
            convertView.setTag(holder);
        } else {
            holder = (SutraHistoryHolder) convertView.getTag();
        }
        holder.nameView.setText(((SutraBook) list.get(position)).getBname());
        // lasttime must be a decimal count of milliseconds since the epoch, so "0" gives the epoch
        // itself. A null or non-numeric value makes Long.parseLong throw NumberFormatException.
        String time = ((SutraBook) list.get(position)).getLasttime();
        Date date = new Date(Long.parseLong(time));
        time = DateUtils.formatChineseDate(date);
        holder.timeView.setText(time);

        return convertView;
    }

}
