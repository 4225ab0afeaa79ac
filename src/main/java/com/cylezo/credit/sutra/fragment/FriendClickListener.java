/*
 * Opens SutraPersonZoneActivity for the tapped row of the friend tab, passing the friend's uid as
 * "uid".
 */
package com.cylezo.credit.sutra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.credit.sutra.SutraPersonZoneActivity;
import com.cylezo.credit.sutra.bean.Friend;

class FriendClickListener implements AdapterView.OnItemClickListener {

    final RankFragment fragment;
    
    FriendClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), SutraPersonZoneActivity.class);
        // The position is reduced by one before indexing friends, so a tap reported at position 1
        // reads element 0.
        Friend friend = (Friend) fragment.friends.get(position - 1);
        intent.putExtra("uid", friend.getUid());
        fragment.startActivity(intent);
    }
}
