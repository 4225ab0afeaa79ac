/*
 * Confirms deleting one image on the upload screen. The entry at the fixed index is removed from
 * both the URL list and the upload path list, which keeps them aligned, and then the adapter is
 * refreshed.
 */
package com.cylezo.ddle.ambassador.view;

import android.content.DialogInterface;

class RemoveItemListener implements android.content.DialogInterface.OnClickListener {
	final AmbUploadInfoActivity activity;
	final int index;

	RemoveItemListener(AmbUploadInfoActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// index is an int, so remove(int) drops the entry at that position and does not search for
		// a matching value.
		activity.imageUrls.remove(index);
		activity.uploadPaths.remove(index);
		activity.imageAdapter.setData(activity.imageUrls);
	}

}
