/*
 * Dialog button handler tied to one list position when it is built; on click it reads that row's
 * "id" from the activity's adapter and passes it to deleteBank.
 */
package com.cylezo.credit.money;

import android.content.DialogInterface;

class CardDeleteListener implements DialogInterface.OnClickListener {
    private final MoneyCardActivity activity;
    private final int position;

	 CardDeleteListener(MoneyCardActivity activity,int position) {
		this.activity=activity;
		this.position=position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteBank((String) activity.adapter.getItemMap(position).get("id"));
	}

}
