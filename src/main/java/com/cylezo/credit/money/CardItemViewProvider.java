/*
 * Builds each card row for the activity's list adapter: the logo comes from the row's "icon", the
 * name from "name" and the second text from "string".
 */
package com.cylezo.credit.money;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.adapter.ItemViewProvider;
import com.cylezo.ddle.image.HttpManager;

import ren.android.ddle.R;

class CardItemViewProvider implements ItemViewProvider {
    private final MoneyCardActivity activity;

	 CardItemViewProvider(MoneyCardActivity activity) {
		this.activity=activity;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and replaces the incoming convertView instead of
		// reusing it; passing parent with false takes layout parameters from the list without
		// attaching the row.
		convertView = LayoutInflater.from(activity).inflate(R.layout.z_yinhanglieb_yangs,
				parent, false);
		HttpManager.displayAvatar((String) activity.adapter.getItemMap(position).get("icon"),
		((ImageView) convertView.findViewById(R.id.img_yinhanglogo)));
		activity.setTextValue(convertView, R.id.img_yinhangname, (String) activity.adapter.getItemMap(position).get(
				"name"));
		((TextView) convertView.findViewById(R.id.img_weihao_leix)).setText((CharSequence) activity.adapter.getItemMap(position).get(
				"string"));
		return convertView;
	}

}
