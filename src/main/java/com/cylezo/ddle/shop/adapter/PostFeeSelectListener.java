/*
 * Item-click handler for the postage list: it sets the clicked PostFee as the store's first
 * postage, rolls back if the cart would exceed its quota, refreshes the cart and closes the
 * dialog.
 */
package com.cylezo.ddle.shop.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.shop.bean.PostFee;
import com.cylezo.ddle.shop.bean.Store;
import com.cylezo.ddle.shop.view.impl.ShopCartActivity;

class PostFeeSelectListener implements AdapterView.OnItemClickListener {
	final ShopCartAdapter adapter;
	Store store;
	Dialog dialog;

	PostFeeSelectListener(ShopCartAdapter shopCartAdapter, Store store,
			Dialog dialog) {
		super();
		this.adapter = shopCartAdapter;
		this.store = store;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position indexes getpList directly, so the dialog's list must keep the same
		// order.
		PostFee selectedFee = (PostFee) store.getpList().get(position);
		// The old fee is kept so the choice can be undone when the quota check fails.
		PostFee previousFee = store.getFirstPostFee();
		store.setFirstPostFee(selectedFee);
		if (((ShopCartActivity) adapter.mContext).isOverQuota(false)) {
			adapter.showOverLimitDialog();
			store.setFirstPostFee(previousFee);
		}
		((ShopCartActivity) adapter.mContext).notifyChanged();
		dialog.dismiss();
	}
}
