/*
 * Hands the position of a tapped image row to the upload activity's confirmDeleteImage.
 */
package com.cylezo.ddle.ambassador.view;

import android.view.View;
import android.widget.AdapterView;

class UploadInfoItemClickListener implements AdapterView.OnItemClickListener {

	final AmbUploadInfoActivity activity;

	UploadInfoItemClickListener(AmbUploadInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.confirmDeleteImage(position);
	}

}
