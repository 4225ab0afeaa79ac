/*
 * Handles the confirm button for one row: it asks the server to delete the row, then removes it
 * locally and refreshes the list.
 */
package com.cylezo.ddle.noticekaipai;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener{
	final MyAlartActivity activity;
	final int position;
	ConfirmDeleteListener(MyAlartActivity activity,int position){
		this.activity = activity;
		this.position = position;
	}
	@Override
	public void onClick(DialogInterface dialog,int which) {
		//发起请求
		activity.deleteItem(position);
		// deleteItem must run before this removal, because it reads the row's "6" value by the
		// same position.
		activity.items.remove(position);
		activity.adapter.notifyDataSetChanged();
	}
}
