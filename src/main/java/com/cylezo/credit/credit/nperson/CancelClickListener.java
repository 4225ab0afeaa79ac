/*
 * Negative-button handler for the delete confirmation dialog; its onClick does nothing, so the
 * button only closes the dialog.
 */
package com.cylezo.credit.credit.nperson;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
		final LongClickListener longClickListener;
		CancelClickListener(LongClickListener longClickListener) {
			this.longClickListener = longClickListener;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {}

	}
