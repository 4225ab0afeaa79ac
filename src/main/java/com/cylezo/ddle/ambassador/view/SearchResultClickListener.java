/*
 * Opens the player detail screen for a tapped search result, taking the Artist at that position
 * from the activity's artists list and passing its id and getMingci value as "id" and "mc_search".
 */
package com.cylezo.ddle.ambassador.view;

import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.ambassador.bean.Artist;
import com.cylezo.request.adapter.OnItemClickListener;

class SearchResultClickListener implements OnItemClickListener {
    final SearchPlayersActivity activity;

    SearchResultClickListener(SearchPlayersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        String id =((Artist) activity.artists.get(position)).getId();
        Intent intent = new Intent(activity, PlayerInfoActivity.class);
        // setFlags overwrites any flags already on the intent, leaving only the new-task flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String mingci =((Artist) activity.artists.get(position)).getMingci();
        activity.startActivity(intent.putExtra("id",id)
                .putExtra("mc_search", mingci));
    }
}
