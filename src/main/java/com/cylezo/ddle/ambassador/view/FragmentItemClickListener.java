/*
 * Forwards a tap on a voter list row to the fragment's showVoterDialog, which receives the tapped
 * position.
 */
package com.cylezo.ddle.ambassador.view;

import android.view.View;

import com.cylezo.request.adapter.OnItemClickListener;

class FragmentItemClickListener implements OnItemClickListener {
	final VotersFragment fragment;

	FragmentItemClickListener(VotersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View itemView, int position) {
		fragment.showVoterDialog(position);
	}
}
