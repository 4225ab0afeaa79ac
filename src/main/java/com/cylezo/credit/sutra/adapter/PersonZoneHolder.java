/*
 * Holds the three text views of one PersonZoneAdapter row for reuse.
 */
package com.cylezo.credit.sutra.adapter;

import android.widget.TextView;

class PersonZoneHolder {
    TextView nameView;
    TextView countView;
    TextView rankView;
}
