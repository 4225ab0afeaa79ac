package com.cylezo.ddle.shop.adapter;

import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.view.impl.ShopCartActivity;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

/**
 * Confirm callback for deleting a cart item. It hands the goods to cartListener, closes the
 * dialog, then shows loading.
 */
class DeleteGoodsConfirmListener implements DialogClickListener {
	final ShopCartAdapter itemView;
	Goods items;
	MessageDialog m;

	DeleteGoodsConfirmListener(ShopCartAdapter shopCartAdapter, Goods items,
			MessageDialog m) {
		super();
		this.itemView = shopCartAdapter;
		this.items = items;
		this.m = m;
	}

	@Override
	public void onclick() {
		itemView.cartListener.removeItem(items);
		m.dismiss();
		// mContext must be a ShopCartActivity, or the cast throws.
		LoadingHelper.showLoading((ShopCartActivity) itemView.mContext);
	}
}
