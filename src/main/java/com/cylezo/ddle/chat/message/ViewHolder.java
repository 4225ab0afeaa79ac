/*
 * Caches one chat row's child views. Voice rows fill voiceIcon and sendTimeText, text rows fill
 * contentText and bubble, and only right-side rows fill failedText.
 */
package com.cylezo.ddle.chat.message;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
	int layoutType = 1;
	ImageView avatar;
	ImageView voiceIcon;
	TextView timeText;
	TextView sendTimeText;
	TextView contentText;
	ProgressBar progressBar;
	RelativeLayout bubble;
	TextView failedText;
}
