/*
 * Opens the detail screen for a tapped row in the overdue-orders list, passing the chosen order's
 * id under the "id" extra.
 */
package com.cylezo.ddle.facetoface.orders;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OverdueItemClickListener implements AdapterView.OnItemClickListener {
    final OverdueOrdersFragment fragment;

    OverdueItemClickListener(OverdueOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row position is lowered by one before it indexes orders, so position 1 maps to
        // orders[0] and position 3 to orders[2].
        this.fragment.startActivity((new Intent(this.fragment.getActivity(), FaceOrderDetailActivity.class)).putExtra("id", ((FaceOrder)this.fragment.orders.get(i - 1)).getId()));
    }
}
