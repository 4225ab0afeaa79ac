/*
 * Closes the add-friend screen in two steps: message 1 cancels the activity's toast and queues
 * message 2 after 200 ms, and message 2 finishes the activity.
 */
package com.cylezo.credit.contact.view;

import android.os.Handler;
import android.os.Message;

class ContactAddFriendHandler extends Handler {

	final ContactAddFriendActivity activity;
	
	ContactAddFriendHandler(ContactAddFriendActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// With no toast, message 1 does nothing and the screen stays open.
			if(activity.toast != null){
				activity.toast.cancel();
				activity.handler.sendEmptyMessageDelayed(2, 200);
			}
			break;
		case 2:
			activity.finish();
			break;
		}
	}
}
