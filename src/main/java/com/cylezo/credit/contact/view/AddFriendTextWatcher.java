/*
 * Copies each finished edit of the watched field into the activity's bgMsgInput and switches the
 * activity into its background-message mode, hiding the leave-message views; afterTextChanged
 * reads those view fields, so they must be set before any text changes.
 */
package com.cylezo.credit.contact.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AddFriendTextWatcher implements TextWatcher{
	
	final ContactAddFriendActivity activity;
	
	AddFriendTextWatcher(ContactAddFriendActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Stores the text length from before the change into lengthBeforeChange.
		activity.lengthBeforeChange = s.length();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.bgMsgInput.setText(s.toString());
		activity.isBgMode = true;
		activity.leaveMsgView.setVisibility(View.GONE);
		activity.msgInput.setVisibility(View.GONE);
		activity.bgMsgInput.setVisibility(View.VISIBLE);
		// Moves the cursor to the end of the copied text.
		activity.bgMsgInput.setSelection(activity.bgMsgInput.getText().length());
	}
}
