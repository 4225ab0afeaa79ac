/*
 * Opens the shipping screen for a tapped sales record. It passes the order id and the "seller"
 * source.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class SalesRecSearchItemClickListener implements AdapterView.OnItemClickListener {
    final SalesRecSearchActivity activity;

    SalesRecSearchItemClickListener(SalesRecSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes results directly, with no header offset. Each element is cast to
        // HashMap, so it must be one and hold "order_id".
        activity.startActivity(new Intent(activity, ShipActivity.class)
                .putExtra("orderid", (String) ((HashMap) activity.results.get(position)).get("order_id"))
                .putExtra("src", "seller"));
    }
}
