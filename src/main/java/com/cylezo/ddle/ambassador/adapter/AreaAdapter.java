/*
 * Renders each Area as a row showing its name. The text view is looked up only when a row is first
 * inflated; recycled rows get it back from the AreaViewHolder stored as the view's tag.
 */
package com.cylezo.ddle.ambassador.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.ddle.ambassador.bean.Area;

import java.util.List;

import ren.android.ddle.R;

public class AreaAdapter extends BaseListAdapter {

	private AreaViewHolder holder;

	public AreaAdapter(List list) {
		super(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new AreaViewHolder(this);
			convertView = View.inflate(context, R.layout.amb_area_item, null);
			holder.areaName = (TextView) convertView.findViewById(R.id.tv_area);
			convertView.setTag(holder);
		} else {
			holder = (AreaViewHolder) convertView.getTag();
		}

		// The list must hold Area objects, because any other element type fails this cast.
		Area area = (Area) list.get(position);
		holder.areaName.setText(area.getName());

		return convertView;
	}
}
