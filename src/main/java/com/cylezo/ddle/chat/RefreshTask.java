package com.cylezo.ddle.chat;

/**
 * Runs off the UI thread: reloads the shown pages of the conversation from the local store on the
 * UI thread and scrolls to the newest message.
 */
class RefreshTask implements Runnable {
	final ChatActivity activity;

	RefreshTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity.isFinishing() || activity.msgAdapter == null) {
					return;
				}
				activity.msgAdapter.reload(activity.pageNum);
				activity.msgListView.setSelection(activity.msgAdapter.getCount() - 1);
			}
		});
	}
}
