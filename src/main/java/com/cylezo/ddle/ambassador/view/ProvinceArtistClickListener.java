/*
 * Opens the info page of the player tapped in the province list. The Artist at that position
 * supplies its id and its getMingci value as the id and mc_search extras.
 */
package com.cylezo.ddle.ambassador.view;

import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.ambassador.bean.Artist;
import com.cylezo.request.adapter.OnItemClickListener;

class ProvinceArtistClickListener implements OnItemClickListener {
	final PlayersByProvinceActivity activity;

	ProvinceArtistClickListener(PlayersByProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View itemView, int position) {
		// The position must index activity.players, and the list must hold Artist objects, or the
		// cast fails.
		String id = ((Artist) activity.players.get(position)).getId();
		Intent intent = new Intent(activity, PlayerInfoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String mingci = ((Artist) activity.players.get(position)).getMingci();
		activity.startActivity(intent.putExtra("id", id).putExtra("mc_search", mingci));
	}
}
