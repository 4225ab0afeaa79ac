/*
 * Keeps one friend row's avatar, name, address and follow button views, and is stored as the row
 * view's tag for reuse.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CareFriendsHolder {

	final CareFriendsAdapter adapter;
	ImageView avatar;
	TextView name;
	TextView address;
	TextView followButton;

	CareFriendsHolder(CareFriendsAdapter adapter) {
		this.adapter = adapter;
	}

}
