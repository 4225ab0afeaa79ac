package com.cylezo.ddle.activity;

import android.text.Editable;
import android.text.TextWatcher;

import ren.android.ddle.R;

/**
 * Clears the error that the last check of MoneyPasswordActivity left on the repeated new pay password field as soon
 * as the user edits it; the field is checked again on submit.
 */
class NewPw2Watcher implements TextWatcher {
    final MoneyPasswordActivity activity;

    NewPw2Watcher(MoneyPasswordActivity moneypasswordactivity) {
        super();
        activity = moneypasswordactivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A single space keeps the error line present but blank, as the check does for a passing field.
        activity.newPw2Layout.setError(" ");
        activity.newPw2Input.setBackgroundResource(R.drawable.input_layer_orange);
    }
}
