/*
 * Binds Bill entries into the stage_bill_item layout; convert casts each item to Bill and bindBill
 * copies subject, money, time and status into the row's TextViews.
 */
package com.cylezo.credit.credit.bill.adapter;

import android.content.Context;

import com.cylezo.credit.credit.bill.bean.Bill;
import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;

import java.util.List;

import ren.android.ddle.R;

public class StageBillItemAdapter extends BaseRecyclerAdapter {

	public StageBillItemAdapter(Context context, List data) {
		super(context, data, R.layout.stage_bill_item);
	}

	@Override
	protected void convert(CommonViewHolder holder, Object item) {
		// A list element that is not a Bill throws ClassCastException here.
		this.bindBill(holder, (Bill) item);
	}

	protected void bindBill(CommonViewHolder holder, Bill bill) {
		holder.setText(R.id.tv_goods_detail, (CharSequence) bill.getSubject());
		holder.setText(R.id.tv_money, (CharSequence) bill.getMoney());
		holder.setText(R.id.tv_date, (CharSequence) bill.getTime());
		holder.setText(R.id.tv_state, (CharSequence) bill.getStatus());
	}
}
