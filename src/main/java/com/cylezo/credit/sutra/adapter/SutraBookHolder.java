/*
 * Caches the name and label views of one SutraBookAdapter row between rebinds.
 */
package com.cylezo.credit.sutra.adapter;

import android.widget.TextView;

class SutraBookHolder {

    final SutraBookAdapter adapter;

    SutraBookHolder(SutraBookAdapter adapter) {
        this.adapter = adapter;
    }

    TextView nameView;
    TextView countView;
}
