/*
 * Binds each PostFee to a row showing its shipping name and first price as text, reusing inflated
 * rows through a PostFeeHolder in the view tag.
 */
package com.cylezo.ddle.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.ddle.shop.bean.PostFee;

import java.util.List;

import ren.android.ddle.R;

/**
 * 选择配送方式
 */
public class PostFeeAdapter extends BaseListAdapter {

	/**
	 * Overwritten on every getView call, so it only refers to the current row during that call.
	 */
	private PostFeeHolder holder;

	public PostFeeAdapter(List list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new PostFeeHolder();
			convertView = View.inflate(context, R.layout.shopcart_postfee_item,
					null);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_post_name);
			holder.price = (TextView) convertView
					.findViewById(R.id.tv_post_fee);
			convertView.setTag(holder);
		} else {
			holder = (PostFeeHolder) convertView.getTag();
		}
		PostFee pf = (PostFee) list.get(position);
		holder.name.setText(pf.getShipping_name());
		// Shown as the bare number, with no currency sign.
		holder.price.setText(pf.getFirst_price() + "");
		return convertView;
	}

}
