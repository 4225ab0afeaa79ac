package com.cylezo.ddle.shop.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.shop.bean.PostFee;
import com.cylezo.ddle.shop.bean.Store;
import com.cylezo.ddle.shop.view.impl.ShopCartActivity;

/**
 * Picks a shipping option for one store. If it breaks the quota, the previous option is put back.
 */
class PostFeeSelectListener implements AdapterView.OnItemClickListener {
	final ShopCartAdapter itemView;
	Store store;
	Dialog dialog1;

	PostFeeSelectListener(ShopCartAdapter shopCartAdapter, Store store2,
			Dialog dialog) {
		super();
		this.itemView = shopCartAdapter;
		this.store = store2;
		this.dialog1 = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes store.getpList(), so the dialog list must be built from that list in
		// the same order.
		PostFee pf = (PostFee) store.getpList().get(position);
		PostFee p = store.getFirstPostFee();
		store.setFirstPostFee(pf);
		// Checked after the new fee is set. If over, the old fee is restored and the limit dialog
		// shows.
		if (((ShopCartActivity) itemView.mContext).isOverQuota(false)) {
			itemView.showOverLimitDialog();
			store.setFirstPostFee(p);
		}
		((ShopCartActivity) itemView.mContext).notifyChanged();
		dialog1.dismiss();
	}
}
