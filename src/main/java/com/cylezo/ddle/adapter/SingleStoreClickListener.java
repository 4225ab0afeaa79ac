/*
 * Opens the store screen with the store_id of the row at the given position, used on the one-goods
 * store layout. The row is read from the adapter's data when the tap happens, so the position must
 * still be valid then.
 */
package com.cylezo.ddle.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.activity.StoreActivity;

import java.util.HashMap;

 class SingleStoreClickListener implements View.OnClickListener {
    final NearbyStoreAdapter adapter;
    final int position;

    SingleStoreClickListener(NearbyStoreAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        adapter.context.
            startActivity(
                new Intent(adapter.context, StoreActivity.class).
                    putExtra("id",
                    		(String) ((HashMap) adapter.data.get(position)).get("store_id")));
    }
}
