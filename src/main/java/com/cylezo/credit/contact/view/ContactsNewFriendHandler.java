/*
 * Closes the friend-request screen in timed steps: messages 1 and 3 cancel the activity's toast
 * and queue message 2 or 4 after 200 ms. Message 2 opens the friend list (listType 1) and
 * finishes, and message 4 only finishes.
 */
package com.cylezo.credit.contact.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ContactsNewFriendHandler extends Handler {

	final ContactsNewFriendActivity activity;

	ContactsNewFriendHandler(ContactsNewFriendActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// With no toast, the sequence stops here and the screen stays open.
				if(activity.toast != null){
					activity.toast.cancel();
					activity.handler.sendEmptyMessageDelayed(2, 200);
				}
				break;
			case 2:
				activity.startActivity(new Intent(activity, ContactMyFriendActivity.class).putExtra(ContactMyFriendActivity.class.getName(), 1));
				activity.finish();
				break;
			case 3:
				if(activity.toast != null){
					activity.toast.cancel();
					activity.handler.sendEmptyMessageDelayed(4, 200);
				}
				break;
			case 4:
				activity.finish();
				break;
		}
	}

}
