/*
 * Renders each StageBill in the inherited list as a row of the stage_zhangdanxq_item layout.
 * getView inflates a row and caches its four TextViews in a ViewHolder only when no recycled view
 * is passed in, then fills in the period, payable amount, repay date and a coloured status.
 */
package com.cylezo.credit.credit.bill.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.ddle.shop.bean.StageBill;

import java.util.List;

import ren.android.ddle.R;

public class BillDetailListAdapter extends BaseListAdapter {

	public BillDetailListAdapter(List list) {
		super(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = View.inflate(context, R.layout.stage_zhangdanxq_item, null);
			holder.periodText = (TextView) convertView.findViewById(R.id.tv_qishu);
			holder.payableText = (TextView) convertView.findViewById(R.id.tv_bqyh);
			holder.repayDateText = (TextView) convertView.findViewById(R.id.tv_hkri);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Casts the list element to StageBill, so any other element type throws
		// ClassCastException. Color.parseColor below throws IllegalArgumentException if the status
		// colour string cannot be parsed.
		StageBill bill = (StageBill) list.get(position);
		holder.periodText.setText(bill.getQici());
		holder.payableText.setText(bill.getBqyh());
		holder.repayDateText.setText(bill.getHkri());
		holder.statusText.setText(bill.getStatusStr());
		holder.statusText.setTextColor(Color.parseColor(bill.getStatusColor()));

		return convertView;
	}
}
