/*
 * Starts StoreActivity for the bound store on each click, putting the store id under the id extra.
 */
package com.cylezo.ddle.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.activity.StoreActivity;
import com.cylezo.ddle.shop.bean.Store;
import com.cylezo.ddle.shop.component.GotoStoreListener;

class OpenStoreListener implements GotoStoreListener {

	Store store;
	final ShopCartAdapter adapter;

	OpenStoreListener(ShopCartAdapter shopCartAdapter, Store store) {
		super();
		adapter = shopCartAdapter;
		this.store = store;
	}

	@Override
	public void onClick(View goStore) {
		Intent go_store = new Intent(adapter.mContext, StoreActivity.class);
		// Without NEW_TASK, startActivity throws if the adapter's context is not an Activity.
		go_store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		go_store.putExtra("id", store.getStore_id());
		adapter.mContext.startActivity(go_store);
	};
}
