/*
 * Dialog callback that removes the given goods through the adapter's cart listener, dismisses the
 * confirm dialog, then shows a loading indicator on the adapter's context, which must be a
 * ShopCartActivity for the cast to succeed.
 */
package com.cylezo.ddle.shop.adapter;

import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.view.impl.ShopCartActivity;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class DeleteGoodsConfirmListener implements DialogClickListener {
	final ShopCartAdapter adapter;
	Goods goods;
	MessageDialog dialog;

	DeleteGoodsConfirmListener(ShopCartAdapter shopCartAdapter, Goods goods,
			MessageDialog dialog) {
		super();
		this.adapter = shopCartAdapter;
		this.goods = goods;
		this.dialog = dialog;
	}

	@Override
	public void onclick() {
		adapter.cartListener.removeItem(goods);
		dialog.dismiss();
		LoadingHelper.showLoading((ShopCartActivity) adapter.mContext);
	}
}
