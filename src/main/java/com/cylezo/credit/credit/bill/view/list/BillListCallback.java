package com.cylezo.credit.credit.bill.view.list;

import com.cylezo.credit.credit.bill.bean.Bill;
import com.cylezo.ddle.image.ToastCallback;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;

/**
 * Reply to a page of orders: rows become Bills. A failure is shown as a toast and only stops the
 * indicators.
 */
class BillListCallback extends ToastCallback {
	final BillListFragment fragment;
	final boolean firstPage;

	BillListCallback(BillListFragment fragment, boolean firstPage) {
		this.fragment = fragment;
		this.firstPage = firstPage;
	}

	@Override
	public void onSuccess(Httpbackdata data) {
		fragment.showBills(BeanFactory.getBeanList(data.getDataListArray(), Bill.class), firstPage);
	}

	@Override
	public void onFailure(String msg) {
		super.onFailure(msg);
		fragment.stopRefreshing();
	}
}
