/*
 * Opens the bid detail screen for a tapped row when the user is logged in, and otherwise shows the
 * login prompt.
 */
package com.cylezo.credit.credit.ptop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.AppHelper;

class BidItemClickListener implements AdapterView.OnItemClickListener{

	final CustomBidListActivity activity;
	
	BidItemClickListener(CustomBidListActivity activity){
		this.activity=activity;
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		if(AppHelper.isLoggedIn()){
			
			// The row position is shifted down by one to index the adapter, and that bid's id
			// entry is sent as the uid extra.
			activity.startActivity(new Intent(activity,BidDetailActivity.class).putExtra("uid", (String) activity.bidAdapter.getBid(position-1).get("id")));
			
			
		}else{
			AppHelper.showLoginRequired(activity, 1);
		}

	
	}

}
