/*
 * Handles a tap in the area picker list. Level 0 rows set the province and any other level sets
 * the city. The choice is shown on the matching button of the upload activity, saved to default
 * preferences as an id and a name, and the picker dialog is then closed.
 */
package com.cylezo.ddle.ambassador.view;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.ambassador.bean.Area;

import java.util.ArrayList;

class AreaPickListener implements AdapterView.OnItemClickListener {
	final AmbUploadInfoActivity activity;
	final ArrayList areas;
	final int level;
	final Dialog dialog;

	AreaPickListener(AmbUploadInfoActivity activity, ArrayList areas, int level, Dialog dialog) {
		this.activity = activity;
		this.areas = areas;
		this.level = level;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Area area = (Area) areas.get(position);
		if (level == 0) {
			activity.provinceButton.setText(area.getName());
			// A non-numeric area id throws NumberFormatException here, so nothing is saved and the
			// dialog stays open.
			int provinceId = Integer.parseInt(area.getArea_id());
			// This must be read before the put below overwrites it, so the comparison sees the
			// previous choice.
			int lastProvinceId = AppHelper.getDefaultPrefs().getInt("province_id");
			AppHelper.getDefaultPrefs().putInt("province_id", provinceId);
			AppHelper.getDefaultPrefs().putString("province", area.getName());
			// A different province invalidates the chosen city
			if (provinceId != lastProvinceId) {
				activity.cityButton.setText("选择市");
			}
		} else {
			activity.cityButton.setText(area.getName());
			AppHelper.getDefaultPrefs().putInt("city_id", Integer.parseInt(area.getArea_id()));
			AppHelper.getDefaultPrefs().putString("city", area.getName());
		}
		dialog.dismiss();
	}
}
