/*
 * Opens the bid detail page for a tapped row of the loan-out list, passing the row's "oid" value
 * under the "uid" extra.
 */
package com.cylezo.credit.credit;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.credit.credit.ptop.BidDetailActivity;

class UserLoanOutItemClickListener  implements AdapterView.OnItemClickListener {

	final UserLoanOutActivity activity;
	
	UserLoanOutItemClickListener(UserLoanOutActivity activity) {
	this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	
		// The cast requires the row's "oid" value to be a String; any other type throws
		// ClassCastException.
		activity.startActivity(new Intent(activity, BidDetailActivity.class).
				putExtra("uid",  (String) activity.adapter.getItemMap(position).get("oid")));
	}

}
