/*
 * Opens the information screen for a tapped row of the activity's timeList. It passes that row's
 * uid and id under the keys "uid" and "id", the same keys the child-click listener sends.
 */
package com.cylezo.credit.blacklist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.credit.blacklist.bean.BlackListDetail;

class BlackListDetailItemClickListener implements AdapterView.OnItemClickListener{

	final BlackListDetailActivity activity;

	BlackListDetailItemClickListener(BlackListDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Both extras come from the same timeList entry, so position must be valid for that list.
		activity.startActivity(new Intent(activity, BlackListInformationActivity.class).putExtra("uid", ((BlackListDetail) activity.timeList.get(position)).getUid())
				.putExtra("id", ((BlackListDetail) activity.timeList.get(position)).getId()));
	}
}
