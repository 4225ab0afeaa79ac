/*
 * Forwards selection events to FragmentOne: a non-negative index other than currentDatingIndex
 * switches to it, while the current or a negative index is ignored; confirm clicks the reload
 * button and clear clicks qiangButton.
 */
package com.cylezo.ddle.fragment;

import ren.android.ddle.R;

import com.cylezo.ddle.activity.DatingSelectCallback;

class FragmentOneTabListener implements DatingSelectCallback {

	final FragmentOne fragment;

	FragmentOneTabListener(FragmentOne f) {
		fragment = f;
	}

	@Override
	public void selectItem(int index) {
		if (fragment.currentDatingIndex != index) {
			if (index >= 0) {
				fragment.switchDating(index, true);
			}
		}
	}

	@Override
	public void confirmSelection() {
		fragment.onClick(fragment.findView(R.id.reload_btn_n));
	}

	@Override
	public void clearSelection() {
		fragment.onClick(fragment.qiangButton);
	}
}
