/*
 * Click listener with an empty body, for a button that needs no action of its own.
 */
package com.cylezo.ddle.util;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	CancelClickListener() {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
