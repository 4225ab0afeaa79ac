/*
 * Renders one row per Store in the list, each row being a container that holds one CartItemView
 * per goods of that store. Rows reuse inflated views through a CartStoreHolder kept in the view
 * tag, so the layout is inflated only when no recycled view is passed in. Goods views are rebuilt
 * on every bind and shown read-only, with their delete button, cut-off rule and look views hidden.
 */
package com.cylezo.ddle.shop.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.bean.ShopCart;
import com.cylezo.ddle.shop.bean.Store;
import com.cylezo.ddle.shop.component.CartItemView;
import com.cylezo.ddle.util.Logger;

import java.util.List;

import ren.android.ddle.R;

public class CartStoreAdapter extends BaseListAdapter {

	public CartStoreAdapter(List list) {
		super(list);
	}

	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartStoreHolder holder = null;
		if (convertView == null) {
			Logger.debug("convertView", "null");
			holder = new CartStoreHolder();
			convertView = View.inflate(context,
					R.layout.shopcart_item_container, null);
			holder.container = (ViewGroup) convertView
					.findViewById(R.id.ll_container);
			convertView.setTag(holder);

		} else {
			Logger.debug("convertView", "convertView");
			holder = (CartStoreHolder) convertView.getTag();

		}
		// Clearing first is required because a recycled row still holds the previous store's goods
		// views; without it items would pile up.
		holder.container.removeAllViews();
		Store store = (Store) list.get(position);
		// The loop runs to getKinds(), not the list size, so getList() must hold at least that
		// many entries.
		for (int i = 0; i < store.getKinds(); i++) {
			Goods g = (Goods) store.getList().get(i);
			CartItemView goodsView = new CartItemView(context);
			goodsView.setStore_name(store.getStore_name());
			goodsView.setGoods_name(g.getGoods_name());
			goodsView.setGoods_img(ShopCart.getInstance().getImgUrl()+g.getGoods_image());
			goodsView.setQuantity(g.getQuantity());
			goodsView.setGoods_price(g.getPrice() + "");
			goodsView.setGoods_spec(g.getSpecification());
			// 绑定数据
			goodsView.setItemGoods(g);
			goodsView.setNumber("x" + g.getQuantity());
			goodsView.getDelBtn().setVisibility(View.GONE);
			goodsView.getCut_off_rule().setVisibility(View.GONE);
			goodsView.getLook().setVisibility(View.GONE);
			holder.container.addView(goodsView);
		}
		return convertView;
	}
}
