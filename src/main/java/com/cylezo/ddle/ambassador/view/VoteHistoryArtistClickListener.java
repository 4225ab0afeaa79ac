/*
 * Opens the info page of the artist tapped in the vote history list. The Artist at that position
 * in activity.artists supplies its id and its getMingci value as extras.
 */
package com.cylezo.ddle.ambassador.view;

import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.ambassador.bean.Artist;
import com.cylezo.request.adapter.OnItemClickListener;

class VoteHistoryArtistClickListener implements OnItemClickListener {
	final AmbVoteHistoryActivity activity;

	VoteHistoryArtistClickListener(AmbVoteHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View itemView, int position) {
		// The position must index activity.artists, and the list must hold Artist objects, or the
		// cast fails.
		String id = ((Artist) activity.artists.get(position)).getId();
		Intent intent = new Intent(activity, PlayerInfoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String mingci = ((Artist) activity.artists.get(position)).getMingci();
		activity.startActivity(intent.putExtra("id", id).putExtra("mc_search", mingci));
	}
}
