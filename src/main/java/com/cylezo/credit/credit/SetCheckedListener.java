/*
 * Keeps the voice toggle, the stored voice preference and the toggle's background image in step
 * with the checked state.
 */
package com.cylezo.credit.credit;

import android.os.Build;
import android.widget.CompoundButton;

import com.cylezo.ddle.AppHelper;

import ren.android.ddle.R;

class SetCheckedListener implements  CompoundButton.OnCheckedChangeListener {
	
	final SetActivity activity;
	
	SetCheckedListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// In the standard CompoundButton, setting a button to the state it already has fires
			// no listener, so calling this from the toggle's own callback does not loop.
			activity.voiceToggle.setChecked(isChecked);
			AppHelper.getUserPrefs().setVoice(isChecked);
			
			if (isChecked) {
				// Below Jelly Bean (API 16) View.setBackground does not exist, so the older
				// setBackgroundDrawable is used there.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					activity.voiceToggle.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.szopen));
				} else {
					activity.voiceToggle.setBackground(activity.getResources().getDrawable(R.drawable.szopen));
				}
			} else {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					activity.voiceToggle.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.szclose));
				} else {
					activity.voiceToggle.setBackground(activity.getResources().getDrawable(R.drawable.szclose));
				}
			}
		}
}
