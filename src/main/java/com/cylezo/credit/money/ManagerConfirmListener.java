/*
 * Dialog confirm handler that opens the activity's renzhengLink through AppHelper.openWebPage,
 * with the activity as the context.
 */
package com.cylezo.credit.money;

import android.content.DialogInterface;

import com.cylezo.ddle.AppHelper;

class ManagerConfirmListener implements DialogInterface.OnClickListener {
    private final MoneyManagerActivity activity;

	 ManagerConfirmListener(MoneyManagerActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppHelper.openWebPage(activity.renzhengLink,activity);
	}

}
