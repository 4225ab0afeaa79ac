/*
 * Opens the store screen for the row at a fixed position, used on the two-goods store layout. It
 * reads that row's store_id from the adapter's data when the tap happens, not when the listener is
 * created, so the position must still be valid then.
 */
package com.cylezo.ddle.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.activity.StoreActivity;

import java.util.HashMap;

class DoubleStoreClickListener implements View.OnClickListener {

	public void onClick(View v) {
		adapter.context.
		    startActivity(
		        new Intent(adapter.context, StoreActivity.class).
		            putExtra("id",
		            		(String) ((HashMap) adapter.data.get(position)).get("store_id")));
	}

	final NearbyStoreAdapter adapter;
	final int position;

	DoubleStoreClickListener(NearbyStoreAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}
}
