package com.cylezo.credit.friend;

import android.widget.ImageView;
import android.widget.TextView;

/** Views of one friend_grid_item cell. */
public class FriendViewHolder {
	public ImageView avatarView;
	public TextView nameView;
	public ImageView addFriendIcon;
}
