/*
 * Opens the order detail screen for a tapped repayment row, passing the item's id under the "id"
 * extra that FaceOrderDetailActivity reads in onCreate.
 */
package com.cylezo.ddle.facetoface.instalmentcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.facetoface.orders.FaceOrderDetailActivity;

class WaitingPayItemClickListener implements AdapterView.OnItemClickListener {

    final WaitingPayActivity target;

    WaitingPayItemClickListener(WaitingPayActivity target) {
        super();
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Example: with the header at position 0, tapping the first data row gives i = 1 and reads
        // items.get(0).
        Intent intent = new Intent(target, FaceOrderDetailActivity.class);
        // position is offset by the list's refresh header
        WaitingPay item = target.items.get(i-1);
        intent.putExtra("id",item.getId());
        target.startActivity(intent);
    }
}
