/*
 * Confirm handler for the quantity-entry dialog: it validates the typed number, applies it to the
 * item view and its goods, and sends the update through the cart listener unless the cart would
 * exceed its quota.
 */
package com.cylezo.ddle.shop.adapter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cylezo.ddle.shop.view.impl.ShopCartActivity;
import com.cylezo.ddle.util.NumberUtils;

class QuantityConfirmListener implements View.OnClickListener {

	final ShopCartAdapter adapter;
	EditText pop_number_ed;
	Dialog dialog;

	com.cylezo.ddle.shop.component.CartItemView goodsView;

	QuantityConfirmListener(ShopCartAdapter shopCartAdapter,
			EditText pop_number_ed,
			com.cylezo.ddle.shop.component.CartItemView goodsView, Dialog dialog) {
		super();
		this.adapter = shopCartAdapter;
		this.pop_number_ed = pop_number_ed;
		this.goodsView = goodsView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String input = pop_number_ed.getText().toString();
		// Empty text and zero show a toast and leave the dialog open. A number too large for an int
		// shows the over-limit dialog.
		if (TextUtils.isEmpty(input)) {
			Toast.makeText(adapter.mContext, "数字不能为空", Toast.LENGTH_SHORT)
					.show();
		} else if (!NumberUtils.fitsInt(input)) {
			adapter.showOverLimitDialog();
		} else if (Integer.valueOf(input) == 0) {
			Toast.makeText(adapter.mContext, "数字必须大于0", Toast.LENGTH_SHORT)
					.show();
		} else {
			// The previous quantity is saved first so an over-quota result can restore both the
			// goods and the view.
			goodsView.getItemGoods().setPre_quantity(goodsView.getQuantity());
			goodsView.setQuantity(Integer.valueOf(input));
			goodsView.getItemGoods().setQuantity(Integer.valueOf(input));
			// The quota check runs after the goods already carry the new quantity; if it fails,
			// both are reset, so typing 5 over a saved 2 ends with 2 shown and the over-limit
			// dialog raised.
			if (!((ShopCartActivity) adapter.mContext).isOverQuota(false)) {
				adapter.cartListener.updateQuantity(goodsView.getItemGoods());
			} else {
				goodsView.getItemGoods().setQuantity(
						goodsView.getItemGoods().getPre_quantity());
				goodsView.setQuantity(goodsView.getItemGoods()
						.getPre_quantity());
				adapter.showOverLimitDialog();
			}
			dialog.dismiss();
		}
	}
}
