/*
 * Click handler that sends a logged-out user to the login screen, passing the WSCreditMainActivity
 * class name as the "type" extra.
 */
package com.cylezo.credit.credit.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.credit.WSCreditMainActivity;
import com.cylezo.ddle.register.LoginActivity;

class BidLoginListener implements View.OnClickListener {
	final BidListAdapter2 adapter;

	BidLoginListener(BidListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not an Activity.
		adapter.mContext.startActivity(new Intent(adapter.mContext,
				LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("type",
				WSCreditMainActivity.class.getName()));
	}
}
