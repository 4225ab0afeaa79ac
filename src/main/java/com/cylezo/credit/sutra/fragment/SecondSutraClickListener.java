/*
 * Opens SaintRankListActivity for a tapped row of the second tab, passing the sutra's id as "bid";
 * RankFragment sets it when that tab is clicked.
 */
package com.cylezo.credit.sutra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.credit.sutra.SaintRankListActivity;
import com.cylezo.credit.sutra.bean.Sutra;

class SecondSutraClickListener implements AdapterView.OnItemClickListener {

    final RankFragment fragment;
    
    SecondSutraClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), SaintRankListActivity.class);
        // The position is reduced by one before indexing secondSutras, so a tap reported at
        // position 1 reads element 0.
        Sutra sutra = (Sutra) fragment.secondSutras.get(position - 1);
        intent.putExtra("bid", sutra.getId());
        fragment.startActivity(intent);
    }
}
