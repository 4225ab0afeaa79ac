/*
 * Caches one friend row's name, count and avatar views so FriendListAdapter can skip repeated view
 * lookups.
 */
package com.cylezo.credit.sutra.adapter;

import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;

class FriendHolder {
    final FriendListAdapter adapter;
    FriendHolder(FriendListAdapter adapter) {
        this.adapter = adapter;
    }
    TextView nameView;
    TextView countView;
    CircularImageView avatarView;
}
