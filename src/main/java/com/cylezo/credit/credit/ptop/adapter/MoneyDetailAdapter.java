/*
 * Binds HashMap items to item_money_detail rows, copying remark, fund, create_time and zhuangtai
 * text from fixed keys.
 */
package com.cylezo.credit.credit.ptop.adapter;

import android.content.Context;

import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;

import java.util.HashMap;
import java.util.List;

import ren.android.ddle.R;

public class MoneyDetailAdapter extends BaseRecyclerAdapter{

	public MoneyDetailAdapter(Context context, List data) {
		super(context, data, R.layout.item_money_detail);
	}
	
	
	protected void convert(CommonViewHolder holder, HashMap map) {

		
		// Each value must be a CharSequence or the cast throws, and a missing key passes null to
		// setText.
		holder.setText(R.id.tv_goods_name,(CharSequence) map.get("remark"));
		holder.setText(R.id.tv_sum,(CharSequence) map.get("fund"));
		holder.setText(R.id.tv_time,(CharSequence) map.get("create_time"));
		holder.setText(R.id.tv_statue,(CharSequence) map.get("zhuangtai"));
		
		
	}


	@Override
	protected void convert(CommonViewHolder holder, Object item) {
		
		// Routes the base class's Object call to the map overload, so a non-HashMap item throws
		// ClassCastException.
		convert(holder, (HashMap) item);
		
	}

}
