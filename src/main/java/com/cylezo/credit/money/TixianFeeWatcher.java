/*
 * Updates the withdrawal fee preview in the activity's feeHintView after each edit of the amount,
 * using the rateType and feeRate from the last 821 reply.
 */
package com.cylezo.credit.money;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cylezo.ddle.util.NumberUtils;

class TixianFeeWatcher implements TextWatcher {
    private final MoneyTixianActivity activity;

	 TixianFeeWatcher(MoneyTixianActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The hint shows only for amounts of 1 to 5 characters; empty or longer text hides it, and
		// non-digit text such as "12.5" leaves the previous hint in place.
		if (activity.moneyEdit.getText().toString() != null
				&& activity.moneyEdit.getText().toString().length() != 0 && activity.moneyEdit.getText().toString().length() < 6) {
			activity.feeHintView.setVisibility(View.VISIBLE);
			if (NumberUtils.isDigits(activity.moneyEdit.getText().toString().trim())) {
				double fee = 0;
				String feeText = "";
				int withdrawAmount = Integer.parseInt(activity.moneyEdit.getText().toString());
				// With rateType "2", 100 × 0.02 gives a fee of 2 and 98.0 to arrive; with "1", a
				// flat fee of 3 on 100 gives 97.0; any other type shows no fee and the full
				// amount.
				if ("2".equals(activity.rateType)) {
					fee = (double) withdrawAmount * activity.feeRate;
					feeText = activity.numberFormat.format(fee);
				} else if ("1".equals(activity.rateType)) {
					fee = activity.feeRate;
					feeText =  activity.feeRate + "";
				}
				activity.feeHintView.setText("提现手续费为： " + feeText + " 元\n"
						+ "实际到账金额： " + (withdrawAmount - fee) + " 元");
			}
		} else {
			activity.feeHintView.setVisibility(View.GONE);
		}

	}

}
