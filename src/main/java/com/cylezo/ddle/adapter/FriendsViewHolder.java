/*
 * Keeps the avatar, name and region views of one row so they are looked up once per inflated row.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FriendsViewHolder{
	final FriendsAdapter2 adapter;

	FriendsViewHolder(FriendsAdapter2 adapter) {
		this.adapter = adapter;
	}

	TextView nameText, regionText;
	ImageView avatar;
}
