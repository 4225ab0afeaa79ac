/*
 * Watches the invite-code field, keeps TuiGuangActivity.inputLength in step with it, and switches
 * the button between two labels depending on whether anything is typed.
 */
package com.cylezo.ddle.register;

import android.text.Editable;
import android.text.TextWatcher;

import ren.android.ddle.R;

class InviteCodeWatcher implements TextWatcher {
    private final TuiGuangActivity activity;

    InviteCodeWatcher(TuiGuangActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.inputLength = count;
    }

    public void afterTextChanged(Editable s) {
        // This replaces the count set in onTextChanged with the full text length. Any text, even
        // spaces, picks the first label.
        this.activity.inputLength = s.length();
        if (this.activity.inputLength > 0) {
            this.activity.setTextValue(R.id.btn_yaoqingma, "下一步");
        } else {
            this.activity.setTextValue(R.id.btn_yaoqingma, "跳过");
        }
    }
}
