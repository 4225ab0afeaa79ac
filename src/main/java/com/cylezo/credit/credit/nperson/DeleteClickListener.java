package com.cylezo.credit.credit.nperson;

import android.content.DialogInterface;

/**
 * Deletes the long-pressed post after confirmation.
 */
class DeleteClickListener implements DialogInterface.OnClickListener {
		final LongClickListener longClickListener;
		final int index;
		DeleteClickListener(LongClickListener LongClickListener,int index) {
			this.longClickListener = LongClickListener;
			this.index=index;
		}
		@Override
		public void onClick(DialogInterface p1, int p2) {
			// List position minus 2 gives the adapter index. For example, position 5 is item 3.
			longClickListener.personZoom.deleteDynamic(index-2);
			longClickListener.personZoom.adapter.removeItem(index-2);
			
			// Needed because removeItem does not refresh the list itself.
			longClickListener.personZoom.adapter.notifyDataSetChanged();
			
		}
	}
