/*
 * Long-pressing a row opens the activity's cancel-care dialog for that row's bid.
 */
package com.cylezo.credit.credit.ptop;

import android.view.View;
import android.widget.AdapterView;

class BidItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final CustomBidListActivity activity;

	BidItemLongClickListener(CustomBidListActivity activity) {
		this.activity = activity;

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		activity.showCancelCareDialog(position - 1);

		// Returning true consumes the long press, so the ordinary item click does not also fire.
		return true;
	}

}
