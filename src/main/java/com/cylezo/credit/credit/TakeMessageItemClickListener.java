/*
 * Routes a tap in the like list. The final row opens the full like list for the intent's "cqid".
 * Other rows open a person or company page, chosen by the row's "z_is_company" flag.
 */
package com.cylezo.credit.credit;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.credit.credit.drogview.AllZanActivity;
import com.cylezo.credit.credit.drogview.NShowActivity;
import com.cylezo.credit.credit.nperson.PersonZoom;

class TakeMessageItemClickListener  implements AdapterView.OnItemClickListener {

	final TakeMessageActivity activity;
	
	TakeMessageItemClickListener(TakeMessageActivity activity) {
		this.activity = activity;
	}

	 @Override
	 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row id, not the position, is compared with getCount: with 5 rows, id 4 is the last
		// and opens AllZanActivity.
		if ((id + 1) == activity.likeAdapter.getCount()) {
			activity.startActivity(new Intent(activity, AllZanActivity.class).putExtra("id", activity.getIntent().getStringExtra("cqid")));
		} else {
			// "0" opens PersonZoom and "1" opens NShowActivity, each given "z_uid"; any other flag
			// value opens nothing.
			if (((String) activity.likeAdapter.getItemMap(
					(int)id).get("z_is_company")).equals("0")) {
				activity.startActivity(new Intent(activity, PersonZoom.class).putExtra(
						"uid", (String) activity.likeAdapter.getItemMap(
								(int)id).get("z_uid")));
			} else if (((String) activity.likeAdapter.getItemMap(
					(int)id).get("z_is_company")).equals("1")) {
				activity.startActivity(new Intent(activity, NShowActivity.class).putExtra(
						"cqid", (String) activity.likeAdapter.getItemMap(
								(int)id).get("z_uid")));
			}
		}
	}
}
