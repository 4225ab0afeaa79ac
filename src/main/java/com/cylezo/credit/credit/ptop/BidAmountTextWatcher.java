/*
 * Recomputes the interest preview each time the amount field is edited. afterTextChanged reads the
 * amount, rate and term from JoinBidActivity fields, stores the parsed numbers back on the
 * activity, and writes their product to interestView.
 */
package com.cylezo.credit.credit.ptop;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cylezo.ddle.util.AmountUtil;
import com.cylezo.ddle.util.MoneyParser;

class BidAmountTextWatcher implements TextWatcher{
	
	final JoinBidActivity activity;
	  BidAmountTextWatcher(JoinBidActivity activity){
		 this.activity=activity;
	  }
	  @Override
	  public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		if (activity.inputAmount > activity.needAmount) {
			
		}
	}
	  
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {

		if (TextUtils.isEmpty(activity.amountInput.getText().toString())) {
			activity.interestView.setText("0.00元");
		} else {
			activity.inputAmount = AmountUtil.parseNumber(activity.amountInput
					.getText().toString());

			activity.rateValue = MoneyParser.parse(activity.rate);

			activity.termValue = AmountUtil.parseNumber(activity.term);

			// The rate is treated as a percent. For example, an amount of 1000, a rate of 5 and a
			// term of 12 give 1000 × 5 × 12 / 100 = 600.
			activity.interestView.setText((activity.inputAmount * activity.rateValue * activity.termValue / 100.0 + "元"));

		}

	}

}
