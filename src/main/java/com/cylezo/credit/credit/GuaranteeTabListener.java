/*
 * Maps each of four tab indexes to the activity's overdueMode, timeStamp and state fields, then
 * starts a load; tab 2 alone calls loadOverdue instead of loadData.
 */
package com.cylezo.credit.credit;

import com.cylezo.ddle.view.tab.TabSelectListener;

class GuaranteeTabListener  implements TabSelectListener {

	final WSCreditGuaranteeActivity activity;
	
	GuaranteeTabListener(WSCreditGuaranteeActivity activity) {
		 this.activity =  activity;
	}

	 @Override
	 public void onTabSelected(int index) {
		// An index outside 0 to 3 changes no field and loads nothing.
		switch (index) {
			case 0:
				activity.overdueMode = 0;
				activity.timeStamp = "0";
				activity.state = "-1";
				activity.loadData();
				break;
			case 1:
				activity.overdueMode = 1;
				activity.timeStamp = "1";
				activity.state = "1";
				activity.loadData();
				break;
			case 2:
				activity.overdueMode = 2;
				activity.timeStamp = "1";
				activity.state = "1";
				activity.loadOverdue();
				break;
			case 3:
				activity.state = "1";
				activity.overdueMode = 3;
				activity.timeStamp = "2";
				activity.loadData();
				break;
	}
}

}
