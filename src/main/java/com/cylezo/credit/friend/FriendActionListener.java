package com.cylezo.credit.friend;

/**
 * Told by FriendAdapter when a cell shows someone who is already a friend (is_hy "1"), so the
 * listener can change that cell (ContactFriendActivity hides the add icon).
 */
public interface FriendActionListener {
	void onSelected(FriendViewHolder holder);
}
