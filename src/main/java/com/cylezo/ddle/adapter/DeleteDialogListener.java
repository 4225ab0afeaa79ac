/*
 * Dialog button listener that asks AddressAdapter to delete the address at the position captured
 * when the listener was created.
 */
package com.cylezo.ddle.adapter;

import android.content.DialogInterface;

class DeleteDialogListener implements DialogInterface.OnClickListener {
	final AddressAdapter adapter;
	final int position;

	DeleteDialogListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adapter.requestDelete(position);
	}
}
