package com.cylezo.credit.credit.bill.view.list;

/**
 * Orders tab "还款中".
 */
public class BillListTypeTwoFragment extends BillListFragment {
	@Override
	String billType() {
		return "1";
	}
}
