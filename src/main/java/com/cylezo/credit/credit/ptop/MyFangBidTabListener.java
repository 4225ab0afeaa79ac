package com.cylezo.credit.credit.ptop;

import com.cylezo.ddle.view.tab.TabSelectListener;

/**
 * Tabs 全部, 即将还款, 已逾期, 已还完 send t "0", "1", "1" and "2"; the overdue tab (2) uses the
 * "yq" requests. loadMode always equals the tab index.
 */
class MyFangBidTabListener implements TabSelectListener {
	final MyFangBidActivity activity;

	MyFangBidTabListener(MyFangBidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(int index) {
		activity.loadMode = index;
		switch (index) {
			case 0:
				activity.statusFilter = "0";
				activity.loadBids();
				break;
			case 1:
				activity.statusFilter = "1";
				activity.loadBids();
				break;
			case 2:
				activity.statusFilter = "1";
				activity.loadGuaranteedBids();
				break;
			case 3:
				activity.statusFilter = "2";
				activity.loadBids();
				break;
		}
	}
}
