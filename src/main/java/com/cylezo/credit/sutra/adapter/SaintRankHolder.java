/*
 * Caches the avatar and three text views of one SaintRankAdapter row, together with the adapter
 * that created it.
 */
package com.cylezo.credit.sutra.adapter;

import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;

class SaintRankHolder {
    final SaintRankAdapter adapter;
    SaintRankHolder(SaintRankAdapter adapter) {
        this.adapter = adapter;
    }
    TextView nameView;
    TextView rankView;
    TextView countView;
    CircularImageView avatarView;
}
