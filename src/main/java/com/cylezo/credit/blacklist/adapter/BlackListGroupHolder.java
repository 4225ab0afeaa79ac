/*
 * Caches a group header row's count, amount and message text views for reuse.
 */
package com.cylezo.credit.blacklist.adapter;

import android.widget.TextView;

final class BlackListGroupHolder {

    TextView quantityView;
    TextView amountView;
    TextView msgView;
}
