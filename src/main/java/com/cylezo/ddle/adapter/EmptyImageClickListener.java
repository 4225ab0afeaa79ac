/*
 * Attached by CommentAdapter to each comment avatar. Its click handler takes no action.
 */
package com.cylezo.ddle.adapter;

import android.view.View;

//评论用
class EmptyImageClickListener implements View.OnClickListener {
	final CommentAdapter adapter;

	EmptyImageClickListener(CommentAdapter adapter) {

		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
	}
}
