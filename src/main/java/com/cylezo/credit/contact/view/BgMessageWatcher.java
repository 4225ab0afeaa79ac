package com.cylezo.credit.contact.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches et_bg_msg, the input that takes over once the first message is edited: keeps the
 * length before each change in lengthBeforeChange, keeps isBgMode on and shows how many of the 20
 * characters are used.
 */
class BgMessageWatcher implements TextWatcher {

	final ContactAddFriendActivity activity;

	BgMessageWatcher(ContactAddFriendActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		activity.lengthBeforeChange = s.length();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.isBgMode = true;
		if (activity.maxCountView != null) {
			activity.maxCountView.setText(s.length() + "/20");
		}
	}
}
