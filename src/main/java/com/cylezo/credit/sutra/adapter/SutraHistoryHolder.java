/*
 * Holds the name and time views of one SutraHistoryAdapter row.
 */
package com.cylezo.credit.sutra.adapter;

import android.widget.TextView;

class SutraHistoryHolder {
    TextView nameView;
    TextView timeView;
}
