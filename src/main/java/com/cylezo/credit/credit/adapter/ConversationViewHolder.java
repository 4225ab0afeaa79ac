/*
 * Caches a session row's avatar, name, last message, time and unread badge views.
 */
package com.cylezo.credit.credit.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ConversationViewHolder {
	ImageView avatar;
	TextView name;
	TextView info;
	TextView time;
	TextView status;
}
