package com.cylezo.credit.credit.nperson;

import android.content.DialogInterface;

/**
 * Cancel only closes the dialog. Nothing is deleted.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
		final LongClickListener longClickListener;
		CancelClickListener(LongClickListener LongClickListener) {
			this.longClickListener = LongClickListener;
		}
		@Override
		public void onClick(DialogInterface p1, int p2) {}

	}
