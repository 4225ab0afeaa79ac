/*
 * Opens the photo picker for the image item whose list position is stored as the clicked button's
 * tag, prompting with that item's name.
 */
package com.cylezo.ddle.renzheng;

import android.view.View;

import java.util.HashMap;

class ItemClickListener implements View.OnClickListener {
	final RenzhengActivity activity;

	ItemClickListener(RenzhengActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Integer pos = (Integer) v.getTag();
		activity.helper.launchSinglePhotoUpload(pos + "", "renzhengchezhu", "请选择"+ ((HashMap)activity.items.get(pos)).get("name"));
	}
}
