package com.cylezo.credit.credit.bill.view.list;

/**
 * Orders tab "已还清".
 */
public class BillListTypeThreeFragment extends BillListFragment {
	@Override
	String billType() {
		return "2";
	}
}
