/*
 * Confirm-button handler for the delete dialog: it deletes the long-pressed row's dynamic through
 * PersonZoom, removes the same item from its adapter, then refreshes the list.
 */
package com.cylezo.credit.credit.nperson;

import android.content.DialogInterface;

class DeleteClickListener implements DialogInterface.OnClickListener {
		final LongClickListener longClickListener;
		final int index;
		DeleteClickListener(LongClickListener longClickListener,int index) {
			this.longClickListener = longClickListener;
			this.index=index;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The list position minus two is the item index for both calls, so position 5 removes
			// item 3.
			longClickListener.personZoom.deleteDynamic(index-2);
			longClickListener.personZoom.adapter.removeItem(index-2);
			
			// This is needed because removeItem does not notify the list itself.
			longClickListener.personZoom.adapter.notifyDataSetChanged();
			
		}
	}
