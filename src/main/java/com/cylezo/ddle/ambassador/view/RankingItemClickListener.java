/*
 * Opens the player detail screen for a tapped ranking row, passing the artist's id, getMingci
 * value and score as "id", "mc" and "ps".
 */
package com.cylezo.ddle.ambassador.view;

import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.ambassador.bean.Artist;
import com.cylezo.request.adapter.OnItemClickListener;

class RankingItemClickListener implements OnItemClickListener {
    final RankingFragment fragment;

    RankingItemClickListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), PlayerInfoActivity.class);
        // The artist is looked up from the fragment's adapter by position, once per extra.
        intent.putExtra("id",((Artist) fragment.adapter.getItem(position)).getId());
        intent.putExtra("mc",((Artist) fragment.adapter.getItem(position)).getMingci());
        intent.putExtra("ps",((Artist) fragment.adapter.getItem(position)).getScore());
        fragment.startActivity(intent);
    }
}
