/*
 * Renders each Province as a row with its name and a count line built from getNum. Recycled views
 * are reused through a ProvinceViewHolder stored in the view's tag.
 */
package com.cylezo.ddle.ambassador.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.ddle.ambassador.bean.Province;

import java.util.List;

import ren.android.ddle.R;

public class ProvinceAdapter extends BaseListAdapter {

	public ProvinceAdapter(List list) {
		super(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A local variable is enough here, since each call only needs the holder of the row being
		// bound.
		ProvinceViewHolder holder;

		if (convertView == null) {
			holder = new ProvinceViewHolder(this);
			convertView = View.inflate(context,
					R.layout.amb_province_count_item, null);
			holder.provinceName = (TextView) convertView
					.findViewById(R.id.tv_province);
			holder.artistCount = (TextView) convertView
					.findViewById(R.id.tv_artist_count);
			convertView.setTag(holder);
		} else {
			holder = (ProvinceViewHolder) convertView.getTag();
		}

		Province province = (Province) list.get(position);
		holder.provinceName.setText(province.getName());
		// The count sits between fixed literals, e.g. a getNum of 5 gives "已有5位参赛者".
		holder.artistCount.setText("已有" + province.getNum() + "位参赛者");

		return convertView;
	}
}
