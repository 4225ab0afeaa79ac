package com.cylezo.credit.money.transfer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.cylezo.ddle.util.MoneyParser;

/**
 * Watches the transfer amount: keeps at most two decimals and enables the send button only for an
 * amount above zero.
 */
class MoneyInputWatcher implements TextWatcher {
    final TransferMainActivity activity;
    final TextView sendButton;

    MoneyInputWatcher(TransferMainActivity activity, TextView sendButton) {
        this.activity = activity;
        this.sendButton = sendButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot >= 0 && text.length() - dot > 3) {
            s.delete(dot + 3, s.length());
            return;
        }
        double amount = MoneyParser.parseDouble(text);
        sendButton.setEnabled(amount > 0);
    }
}
