/*
 * Passes a voter row tap, with its position, to AmbVoterActivity.showVoteDialog, which opens the
 * action dialog for that voter.
 */
package com.cylezo.ddle.ambassador;

import android.view.View;

import com.cylezo.request.adapter.OnItemClickListener;

class VoterItemClickListener implements OnItemClickListener {
    private final AmbVoterActivity activity;

    VoterItemClickListener(AmbVoterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.showVoteDialog(position);
    }
}
