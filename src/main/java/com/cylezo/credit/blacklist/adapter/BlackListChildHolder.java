/*
 * Holds the name and message text views of one expandable-list child row for reuse.
 */
package com.cylezo.credit.blacklist.adapter;

import android.widget.TextView;

final class BlackListChildHolder {
    TextView nameView;
    TextView msgView;
}
