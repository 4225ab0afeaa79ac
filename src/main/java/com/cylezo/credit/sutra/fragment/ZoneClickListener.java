/*
 * Opens HistoryFragment's continue-or-cancel dialog for the tapped history entry.
 */
package com.cylezo.credit.sutra.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cylezo.credit.sutra.bean.PersonZone;

class ZoneClickListener implements AdapterView.OnItemClickListener {
    
    final HistoryFragment fragment;
    
    ZoneClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position is reduced by one before indexing the fragment's current history list, so
        // position 1 maps to element 0.
        PersonZone zone = (PersonZone) fragment.history.get(position - 1);
        fragment.showZoneDialog(zone);
    }
}
