/*
 * List adapter that binds each GoodsDetail to a row showing its image, name, specification,
 * quantity and price. A GoodsDetailHolder stored in the view tag caches the five looked-up child
 * views so recycled rows skip findViewById.
 */
package com.cylezo.ddle.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.shop.bean.GoodsDetail;

import java.util.List;

import ren.android.ddle.R;

public class GoodsDetailAdapter extends BaseListAdapter {

	public GoodsDetailAdapter(List list) {
		super(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsDetailHolder holder = null;
		if (convertView == null) {
			holder = new GoodsDetailHolder();
			convertView = View.inflate(context,
					R.layout.c_dingdanxq_cplb, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.img_chanp_tu);
			holder.name = (TextView) convertView
					.findViewById(R.id.chanp_tu_mc);
			holder.spec = (TextView) convertView
					.findViewById(R.id.tv_goods_spec);
			holder.quantity = (TextView) convertView
					.findViewById(R.id.chanp_tu_geshu);
			holder.price = (TextView) convertView
					.findViewById(R.id.chanp_tu_jiaq);
			convertView.setTag(holder);

		} else {
			holder = (GoodsDetailHolder) convertView.getTag();
		}
		GoodsDetail gd = (GoodsDetail) list.get(position);
		// The item's image path is appended to a fixed base address before loading, so it must be
		// a relative path.
		HttpManager.displayAvatar(
				"http://shop.example/"+gd.getGoods_image(), holder.image);
		holder.name.setText(gd.getGoods_name());
		holder.spec.setText(gd.getSpecification());
		// Quantity gets an X prefix and price the yuan sign, so 3 and 12.5 show as X3 and ￥12.5.
		holder.quantity.setText("X"+gd.getQuantity());
		holder.price.setText("￥"+gd.getPrice());
		
		return convertView;
	}

}
