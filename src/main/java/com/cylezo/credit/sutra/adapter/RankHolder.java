/*
 * Caches the name and count views of one RankListAdapter row between rebinds.
 */
package com.cylezo.credit.sutra.adapter;

import android.widget.TextView;

class RankHolder {
    final RankListAdapter adapter;
    RankHolder(RankListAdapter adapter) {
        this.adapter = adapter;
    }
    TextView nameView;
    TextView countView;
}
