/*
 * Recomputes the withdrawal message each time the amount field changes. It reads the text straight
 * from activity.moneyEdit rather than from the Editable it is given. It then writes a warning, or
 * the fee and the amount received, into activity.msgView.
 */
package com.cylezo.ddle.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cylezo.ddle.AvatarUrls;

/**
 * 实现手续费和到账金额的计算
 */
class MoneyTixianAmountWatcher implements TextWatcher {
    final MoneyTixianActivity activity;

    MoneyTixianAmountWatcher(MoneyTixianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field hides the message. Six or more digits always exceeds the limit, so it
        // shows the over-limit warning without parsing.
        if (activity.moneyEdit.getText().toString() == null || activity.moneyEdit.getText().toString().length() == 0 || activity.moneyEdit.getText().toString().length() >= 6) {
            if (activity.moneyEdit.getText().toString().length() > 5) {
                activity.msgView.setText("提现金额不能超过10000元");
                activity.msgView.setVisibility(View.VISIBLE);
            } else {
                activity.msgView.setVisibility(View.GONE);
            }
        } else {
            // Only one to five characters reach this branch. The message becomes visible even when
            // the text is not numeric, and in that case its old text is left unchanged.
            activity.msgView.setVisibility(View.VISIBLE);
            if (AvatarUrls.isNumeric(activity.moneyEdit.getText().toString().trim())) {
                // A five-digit value can still exceed the limit, for example 10001 or 99999.
                if (Integer.parseInt(activity.moneyEdit.getText().toString()) > 10000) {
                    activity.msgView.setText("提现金额不能超过10000元");
                } else {
                    int money = Integer.parseInt(activity.moneyEdit.getText().toString());
                    double tempCharge = 0;
                    String strCharge = "";
                    // Type "2" charges a proportion: with money 500 and rate 0.01 the fee is 5.0
                    // and the amount received is 495.0. Type "1" charges rate as a flat fee. Any
                    // other type leaves the fee at 0 and the fee text empty.
                    if ("2".equals(activity.interestType)) {
                        tempCharge = money * activity.rate;
                        strCharge = activity.numberFormat.format(tempCharge);
                    } else if ("1".equals(activity.interestType)) {
                        tempCharge = activity.rate;
                        strCharge = activity.rate + "";
                    }
                    activity.msgView.setText("提现手续费为： " + strCharge + " 元\n实际到账金额： " + (money - tempCharge) + " 元");
                }
            }
        }
    }
}
