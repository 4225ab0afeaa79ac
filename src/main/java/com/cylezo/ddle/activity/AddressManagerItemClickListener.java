/*
 * Returns the tapped address to the caller only when the screen was opened with the
 * "selectaddress" extra; otherwise a tap does nothing.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AddressManagerItemClickListener implements AdapterView.OnItemClickListener {
    final AddressManagerActivity activity;

    AddressManagerItemClickListener(AddressManagerActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {

        if(this.activity.getIntent().hasExtra("selectaddress"))
        {

            // The caller receives result code 33 with the row's address under "addrMap", and
            // finish() then closes this screen.
            activity.setResult(33, (new Intent())
                    .putExtra("addrMap", activity.adapter.getAddress(i)));
            activity.finish();
            return;
        }
        return;
    }
}
