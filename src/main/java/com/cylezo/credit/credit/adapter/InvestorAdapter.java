/*
 * Binds investor maps to rows of the credit_z_toubiaoren_lbiao layout through BaseRecyclerAdapter.
 * Each item given to convert is cast to a HashMap and bound field by field.
 */
package com.cylezo.credit.credit.adapter;

import android.content.Context;

import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;

import java.util.HashMap;
import java.util.List;

import ren.android.ddle.R;

public class InvestorAdapter extends BaseRecyclerAdapter {

	public InvestorAdapter(Context context, List dataItems) {
		super(context, dataItems, R.layout.credit_z_toubiaoren_lbiao);
	}

	@Override
	protected void convert(CommonViewHolder holder, Object item) {
		bindItem(holder, (HashMap)item);
	}

	/**
	 * Copies six map values onto views by id: u_avatar as an image url and the other five as text.
	 * Each text value is cast to CharSequence, so it must be a string or null.
	 */
	protected void bindItem(CommonViewHolder viewHolder,
			HashMap currentItem) {
		viewHolder.setImageUrl(R.id.img_touzitx, ((String) currentItem
				.get("u_avatar")));
		viewHolder.setText(R.id.tv_touzizhanghao,
				(CharSequence) currentItem.get("username"));
		viewHolder.setText(R.id.tv_zhichijine,
				(CharSequence) currentItem.get("chujie"));
		viewHolder.setText(R.id.tv_nianhualilv,
				(CharSequence) currentItem.get("zhouqi"));
		viewHolder.setText(R.id.tv_toubiaoshijian,
				(CharSequence) currentItem.get("shijian"));
		viewHolder.setText(R.id.tv_benxihe,
				(CharSequence) currentItem.get("benxi"));
	}

}
