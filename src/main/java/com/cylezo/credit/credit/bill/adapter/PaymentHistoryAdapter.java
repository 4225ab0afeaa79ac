/*
 * Binds Bill entries into the stage_paymenthistory_item layout; BaseRecyclerAdapter calls convert
 * for each item, and bindBill copies money, time, remark and number into four TextViews.
 */
package com.cylezo.credit.credit.bill.adapter;

import android.content.Context;

import com.cylezo.credit.credit.bill.bean.Bill;
import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;

import java.util.List;

import ren.android.ddle.R;

public class PaymentHistoryAdapter extends BaseRecyclerAdapter {
	public PaymentHistoryAdapter(Context context, List data) {
		super(context, data, R.layout.stage_paymenthistory_item);
	}

	@Override
	protected void convert(CommonViewHolder holder, Object item) {
		// A list element that is not a Bill fails here with ClassCastException.
		this.bindBill(holder, (Bill) item);
	}

	protected void bindBill(CommonViewHolder holder, Bill bill) {
		holder.setText(R.id.tv_outlay, (CharSequence) bill.getMoney());
		holder.setText(R.id.tv_time, (CharSequence) bill.getTime());
		holder.setText(R.id.tv_remark, (CharSequence) bill.getRemark());
		holder.setText(R.id.tv_number, (CharSequence) bill.getNumber());
	}
}
