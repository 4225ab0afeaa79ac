/*
 * Opens the address editor for one address row when clicked, passing the row's "addr_id" from the
 * adapter's list as the "id" extra.
 */
package com.cylezo.ddle.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.activity.AddAddressActivity;

import java.util.HashMap;

class AddressClickListener implements View.OnClickListener {
	
	final int position;
	final AddressAdapter adapter;
	
	AddressClickListener(AddressAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		adapter.mContext.startActivity(new Intent(adapter.mContext, AddAddressActivity.class).putExtra("id", (String)((HashMap)adapter.list.get(position)).get("addr_id")));
	}
}
