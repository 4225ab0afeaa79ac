/*
 * Opens ShipActivity for the order at a fixed list position. DealOrderAdapter attaches it to the
 * multi-goods thumbnail strip, and the order's "order_id" is read from the adapter's current list
 * at click time.
 */
package com.cylezo.ddle.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.activity.ShipActivity;

import java.util.HashMap;

class ShipClickListener implements View.OnClickListener {
  final DealOrderAdapter adapter;
  final int position;

  ShipClickListener(DealOrderAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View arg0) {
    // FLAG_ACTIVITY_NEW_TASK lets the launch work even when the adapter's context is not an
    // Activity.
    adapter.context.startActivity(new Intent(adapter.context,
            ShipActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(
            "orderid",
            (String) ((HashMap) adapter.orders
                    .get(position)).get("order_id")));
  }
}
