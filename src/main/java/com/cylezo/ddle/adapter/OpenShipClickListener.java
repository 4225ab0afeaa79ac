/*
 * Opens ShipActivity in seller mode for the order at the captured position when a multi-goods row
 * is tapped. The order_id is read from OrderAdapter.orders at click time, so the position must
 * still be valid then.
 */
package com.cylezo.ddle.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.activity.ShipActivity;

import java.util.HashMap;

class OpenShipClickListener implements View.OnClickListener {
	final OrderAdapter orderAdapter;
	final int position;

	OpenShipClickListener(OrderAdapter orderAdapter, int position) {
		this.orderAdapter = orderAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the adapter's context is not
		// an Activity.
		orderAdapter.context
				.startActivity(new Intent(orderAdapter.context, ShipActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.putExtra("orderid", (String) ((HashMap) orderAdapter.orders.get(position)).get("order_id"))
						.putExtra("src", "seller"));
	}
}
