package com.cylezo.credit.credit.bill.view.list;

/**
 * Orders tab "全部".
 */
public class BillListTypeOneFragment extends BillListFragment {
	@Override
	String billType() {
		return "0";
	}
}
