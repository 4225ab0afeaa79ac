/*
 * Opens the join-bid screen for a fixed row of ProjectBidAdapter, sending that row's "id" entry as
 * the "oid" extra.
 */
package com.cylezo.credit.credit.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.credit.ptop.JoinBidActivity;

import java.util.HashMap;

class ProjectJoinListener implements View.OnClickListener{
	private int position;
	final ProjectBidAdapter adapter;

	ProjectJoinListener(ProjectBidAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The map is fetched when clicked, so if the list shrank below position this throws
		// IndexOutOfBoundsException.
		adapter.mContext.startActivity(new Intent(adapter.mContext,JoinBidActivity.class).putExtra("oid", (String) ((HashMap) adapter.mBids.get(position)).get("id")));		
	}
}
