/*
 * List adapter binding each Goods to an order-form row through an OrderGoodsHolder kept in the
 * view tag. It fills the store name, image and quantity; the store layout, description and price
 * views are looked up and held but not set here.
 */
package com.cylezo.ddle.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.shop.bean.Goods;

import java.util.List;

import ren.android.ddle.R;

public class OrderGoodsAdapter extends BaseListAdapter {

	public OrderGoodsAdapter(List list) {
		super(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderGoodsHolder holder = null;
		if (convertView == null) {
			holder = new OrderGoodsHolder();
			convertView = View.inflate(context,
					R.layout.shoporderform, null);
			holder.store = (RelativeLayout) convertView
					.findViewById(R.id.ll_store);
			holder.storeName = (TextView) convertView
					.findViewById(R.id.tv_storename);
			holder.image = (ImageView) convertView
					.findViewById(R.id.sc_goods_image);
			holder.description = (TextView) convertView
					.findViewById(R.id.tv_goods_description);
			holder.price = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.number = (TextView) convertView
					.findViewById(R.id.tv_number);
			convertView.setTag(holder);

		} else {
			holder = (OrderGoodsHolder) convertView.getTag();
		}
		Goods g = (Goods) list.get(position);

		holder.storeName.setText(((Goods) list.get(position)).getStore_name());
		// The image path is passed as is, unlike GoodsDetailAdapter which prefixes a base address.
		HttpManager.displayAvatar(
				g.getGoods_image(), holder.image);
		 // Quantity is turned into text by concatenation, so 2 shows as 2 with no prefix.
		 holder.number.setText(((Goods) list.get(position)).getQuantity()+"");

		return convertView;
	}

}
