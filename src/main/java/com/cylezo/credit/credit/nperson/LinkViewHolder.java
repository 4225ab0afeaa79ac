/*
 * Views of one link row: the poster fields plus the link's image, title and clickable layout,
 * whose tag carries the link URL for MessageAdapter.onClick.
 */
package com.cylezo.credit.credit.nperson;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class LinkViewHolder {
	ImageView avatar;
	 TextView name;
	 TextView content;
	 TextView time;
	 ImageView linkImage;
	 LinearLayout linkLayout;
	 TextView linkTitle;
	final  MessageAdapter adapter;
	
	LinkViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
