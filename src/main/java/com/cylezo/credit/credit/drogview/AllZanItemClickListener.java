/*
 * Opens the profile behind a tapped like row, reading that row's map from the activity's adapter
 * by the row id cast to int.
 */
package com.cylezo.credit.credit.drogview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.credit.credit.nperson.PersonZoom;

class AllZanItemClickListener implements AdapterView.OnItemClickListener {

	private final AllZanActivity activity;

	AllZanItemClickListener(AllZanActivity activity) {
		this.activity = activity;
	}

	/**
	 * A z_is_company of "0" opens PersonZoom with z_uid as "uid", "1" opens NShowActivity with the
	 * same z_uid as "cqid", and any other value does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		//0 个人   1商户
		if (((String) activity.adapter.getMapAt((int) id).get("z_is_company")).equals("0")) {
			activity.startActivity(new Intent(activity,
					PersonZoom.class).putExtra("uid", (String) activity.adapter.getMapAt((int) id).get(
							"z_uid")));

		} else if (((String) activity.adapter.getMapAt((int) id).get("z_is_company")).equals(
				"1")) {
			activity.startActivity(new Intent(activity,
					NShowActivity.class).putExtra("cqid", (String) activity.adapter.getMapAt((int) id).get(
							"z_uid")));
		}
		
	
	}

}
