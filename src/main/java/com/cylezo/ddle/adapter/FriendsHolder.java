/*
 * Holds the avatar, name, info and distance views of one friends row, together with its adapter.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FriendsHolder {

    ImageView    avatar;
    TextView     name;
    TextView     info;
    TextView     distance;
    final FriendsAdapter adapter;

    FriendsHolder(FriendsAdapter adapter) {
        this.adapter = adapter;
    }

}
