/*
 * Keeps a Bill2's selection flag in step with its checkbox, and refuses a tick that would push the
 * selected total above the adapter's balance.
 */
package com.cylezo.credit.credit.bill.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.cylezo.credit.credit.bill.bean.Bill2;
import com.cylezo.credit.credit.bill.view.ShopBillWaitPayActivity;

class CheckBoxClickListener implements View.OnClickListener {
	final SelectBillAdapter adapter;
	final CheckBox checkBox;
	final Bill2 bill;

	CheckBoxClickListener(SelectBillAdapter adapter, CheckBox checkBox,
			Bill2 bill) {
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.bill = bill;
	}

	@Override
	public void onClick(View v) {
		if (!checkBox.isChecked()) {
			bill.setIsselect(false);
			((ShopBillWaitPayActivity) adapter.context).updateTotal();
			return;
		}
		// The bill is marked first so that getSelectedTotal counts it. With a balance of 100, 60
		// already selected and this bill at 50, the total is 110, so the tick is undone.
		bill.setIsselect(true);
		if (adapter.balance < adapter.getSelectedTotal()) {
			bill.setIsselect(false);
			checkBox.setChecked(false);
			adapter.showInsufficientBalanceDialog();
			return;
		}
		checkBox.setChecked(true);
		((ShopBillWaitPayActivity) adapter.context).updateTotal();
	}
}
