/*
 * A Runnable that counts RegPassActivity.countdownSeconds down once a second, reposting itself
 * through a Handler while the count is positive. While it counts, it shows the remaining seconds
 * on the button and keeps the button unclickable. At zero it restores the button's text,
 * clickability and selector background.
 */
package com.cylezo.credit.credit.register;

import android.os.Handler;
import android.widget.TextView;

import ren.android.ddle.R;

class RegPassCountdown implements Runnable {

	final RegPassActivity activity;

	final TextView button;

	RegPassCountdown(RegPassActivity activity, TextView button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void run() {
		Handler timeHandler = new Handler();
		if (RegPassActivity.countdownSeconds > 0) {
			// This is a post-decrement, so the value shown is the one before decrementing. For
			// example, 120 is displayed and 119 is stored; the last tick shows 1 and leaves 0, and
			// the next run takes the else branch.
			int countdown = RegPassActivity.countdownSeconds--;
			button.setText("重新获取" + countdown + "秒");
			timeHandler.postDelayed(this, 1000);
			button.setClickable(false);
			button.setBackgroundColor(activity.getResources().getColor(R.color.btn_bg_selected_blue));
		} else {
			button.setText("重新获取");
			button.setClickable(true);
			button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_bg_selector));
		}
	}
}
