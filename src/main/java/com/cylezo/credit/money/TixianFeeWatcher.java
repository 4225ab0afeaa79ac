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
		// The hint shows only for 1 to 5 characters. Empty or longer input hides it.
		if (activity.moneyEdit.getText().toString() != null
				&& activity.moneyEdit.getText().toString().length() != 0 && activity.moneyEdit.getText().toString().length() < 6) {
			activity.feeHintView.setVisibility(View.VISIBLE);
			// Only digit-only input updates the text. A decimal keeps the previous hint visible.
			if (NumberUtils.isDigits(activity.moneyEdit.getText().toString().trim())) {
				double amount = 0;
				String feeAmount = "";
				// At most five digits, so parseInt always fits in an int.
				int value = Integer.parseInt(activity.moneyEdit.getText().toString());
				// With type "2" and rate 0.02, 500 gives a fee of 10 and 490.0 arriving. With type
				// "1" the rate itself is the fee.
				if ("2".equals(activity.rateType)) {
					amount = (double) value * activity.feeRate;
					feeAmount = activity.numberFormat.format(amount);
				} else if ("1".equals(activity.rateType)) {
					amount = activity.feeRate;
					feeAmount =  activity.feeRate + "";
				}
				activity.feeHintView.setText("提现手续费为： " + feeAmount + " 元\n"
						+ "实际到账金额： " + (value - amount) + " 元");
			}
		} else {
			activity.feeHintView.setVisibility(View.GONE);
		}

	}

}
