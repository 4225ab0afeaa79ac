/*
 * Replays a pending action on FragmentOne after login succeeds: "clickN" clicks the view with id
 * N, "qiang" reloads the dating list, and any other action or a cancel does nothing.
 */
package com.cylezo.ddle.fragment;

import java.util.HashMap;

import com.cylezo.ddle.util.LoginCallback;

class FragmentOneJsBridge implements LoginCallback {

	final FragmentOne fragment;

	FragmentOneJsBridge(FragmentOne f) {
		this.fragment = f;
	}

	@Override
	public void onLoginSuccess(String action, HashMap params) {
		if (action.startsWith("click")) {
			fragment.onClick(fragment.findView(Integer.parseInt(action
					.substring(5))));
		} else {
			if (action.equals("qiang")) {
				fragment.loadDatingList();
			}
		}
	}

	@Override
	public void onLoginCancelled() {
	}

}
