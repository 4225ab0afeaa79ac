package com.cylezo.ddle.chat;

/**
 * Callbacks of MsgListView's pull gestures.
 */
public interface IXListViewListener {
	/** Pulled up at the bottom (only when pull-load is enabled). */
	void onRefresh();

	/** Pulled down at the top: load the older messages. */
	void loadMore();
}
