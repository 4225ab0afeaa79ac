/*
 * Keeps one text item's entered value in step with the shared item list and the saved drafts:
 * after each edit the text becomes the item's upvalue and is also stored under keyPrefix plus the
 * item's key.
 */
package com.cylezo.ddle.renzheng;

import android.text.Editable;
import android.text.TextWatcher;

import com.cylezo.ddle.register.LoginActivity;

import java.util.HashMap;

class ItemTextWatcher implements TextWatcher {
	final RenzhengActivity activity;
	
	private String key;
	private Integer position;

	public ItemTextWatcher(RenzhengActivity activity, Integer position) {
		this.activity = activity;
		this.position = position;
		this.key = (String)((HashMap) activity.items.get(position)).get("key");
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
		if (s != null) {
			// Setting this flag makes the next data load in RenzhengActivity restore saved drafts
			// instead of wiping them.
			LoginActivity.thinkTokenMatched = true;
			((HashMap) activity.items.get(position)).put("upvalue", s.toString());
			activity.store.putPrefixed(activity.keyPrefix + key, s.toString());
		}
		
	}

}
