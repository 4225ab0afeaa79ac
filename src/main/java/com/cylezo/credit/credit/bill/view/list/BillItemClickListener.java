package com.cylezo.credit.credit.bill.view.list;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.credit.bill.bean.Bill;
import com.cylezo.credit.credit.bill.view.ShopBillDetailActivity;
import com.cylezo.request.adapter.OnItemClickListener;

/**
 * Opens the detail of a tapped order, passing the Bill under its class name.
 */
class BillItemClickListener implements OnItemClickListener {
	final BillListFragment fragment;

	BillItemClickListener(BillListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, int position) {
		Bill bill = (Bill) fragment.bills.get(position);
		fragment.startActivity(new Intent(fragment.getActivity(), ShopBillDetailActivity.class)
				.putExtra(Bill.class.getName(), bill));
	}
}
