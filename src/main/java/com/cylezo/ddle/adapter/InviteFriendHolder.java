/*
 * Keeps one group member row's avatar and name views, stored in the row's tag for reuse.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class InviteFriendHolder {

	final InviteFriendsAdapter adapter;
	ImageView avatar;
	TextView name;
	
	InviteFriendHolder(InviteFriendsAdapter adapter) {
		this.adapter = adapter;
	}

}
