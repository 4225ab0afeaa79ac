/*
 * Turns a long press on a card row into the activity's delete dialog for that position; returning
 * true consumes the event, so no ordinary item click follows.
 */
package com.cylezo.credit.money;

import android.view.View;
import android.widget.AdapterView;

class CardLongClickListener implements AdapterView.OnItemLongClickListener {
    private final MoneyCardActivity activity;

	 CardLongClickListener(MoneyCardActivity activity) {
		this.activity=activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
		activity.showDeleteDialog(position);
		return true;
	}

}
