/*
 * Opens ShipActivity as seller for the tapped order, looking it up in the owner's adapter.
 */
package com.cylezo.ddle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.activity.ShipActivity;

class StoreAllItemClickListener implements AdapterView.OnItemClickListener {
	final StoreAllFragment owner;

	StoreAllItemClickListener(StoreAllFragment owner) {
		this.owner = owner;
	}

	/**
	 * For example, a tap at position 3 reads order index 2; order_id must hold a String or the
	 * cast throws.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 is the list header
		owner.startActivity(new Intent(owner.getActivity(), ShipActivity.class).putExtra("orderid", (String) owner.adapter.getOrder(position - 1).get("order_id")).putExtra("src", "seller"));
	}

}
