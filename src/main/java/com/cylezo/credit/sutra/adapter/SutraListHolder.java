/*
 * Caches the name and count views of one SutraListAdapter row between rebinds.
 */
package com.cylezo.credit.sutra.adapter;

import android.widget.TextView;

class SutraListHolder {
    final SutraListAdapter adapter;

    SutraListHolder(SutraListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView nameView;
    TextView countView;
}
