/*
 * Dialog button listener bound to an AddressAdapter. Its click handler takes no action of its own.
 */
package com.cylezo.ddle.adapter;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
	final AddressAdapter adapter;

	EmptyDialogListener(AddressAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
