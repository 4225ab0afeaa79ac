package com.cylezo.credit.credit.ptop.adapter;

import android.content.Context;

import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;

import java.util.HashMap;
import java.util.List;

import ren.android.ddle.R;

/**
 * Locked-fund records (p2pfund_lock_record rows): what the sum is held for, the sum, when and its
 * state.
 */
public class RecordAdapter extends BaseRecyclerAdapter {

	public RecordAdapter(Context context, List data) {
		super(context, data, R.layout.item_money_detail);
	}

	@Override
	protected void convert(CommonViewHolder holder, Object item) {
		HashMap map = (HashMap) item;
		holder.setText(R.id.tv_goods_name, (CharSequence) map.get("remark"));
		holder.setText(R.id.tv_sum, (CharSequence) map.get("fund"));
		holder.setText(R.id.tv_time, (CharSequence) map.get("create_time"));
		holder.setText(R.id.tv_statue, (CharSequence) map.get("zhuangtai"));
	}
}
