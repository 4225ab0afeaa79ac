/*
 * On each drag, fades the activity's alphaBg in as its company header view moves up the window,
 * and returns false so the list still scrolls.
 */
package com.cylezo.credit.credit.drogview;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class NShowTouchListener implements View.OnTouchListener {

	private final NShowActivity activity;

	NShowTouchListener(NShowActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Fade the title background in as the company header scrolls up
			int[] locationInt = new int[2];
			activity.companyText.getLocationInWindow(locationInt);
			// maxY is raised first, so it is never below the current y, and alpha stays from 0 up
			// to just under 1; for example, maxY 400 and y 300 give 0.25.
			if(activity.maxY<locationInt[1]){
				activity.maxY = locationInt[1];
			}
			if(locationInt[1]>0){
				 double alpha = (double)(activity.maxY-locationInt[1])/(double)activity.maxY;
				Log.e("double a", alpha+"");
				activity.alphaBg.setAlpha((float)alpha);
			}
			break;

		default:
			break;
		}
		return false;
	}

}
