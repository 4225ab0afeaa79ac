/*
 * Applies the friend-grid screen's UI updates by msg.what: 1 hands the loaded ArrayList in msg.obj
 * to setFriendList; 0 hides the loading indicator and sets up the adapter and the grid's
 * listeners; 3 stops the indicator and shows the empty popup.
 */
package com.cylezo.credit.contact.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cylezo.credit.friend.FriendAdapter;
import com.cylezo.ddle.util.Logger;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
class ContactFriendHandler extends Handler {
	
	final ContactFriendActivity activity;
	
	ContactFriendHandler(ContactFriendActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Logger.debug("contact", "obtainMessage 1");
			activity.setFriendList((ArrayList)msg.obj);
			break;
		case 0:
			activity.loadingIndicator.setVisibility(View.GONE);
			activity.loadingIndicator = null;
			// The adapter is built over activity.friendList, so that list must be filled before
			// message 0 arrives.
			activity.friendAdapter = new FriendAdapter(activity, activity.friendList);
			activity.friendAdapter.setListener(new ContactFriendItemCallback(this));
			activity.gridView.setAdapter(activity.friendAdapter);
			//设置item点击的监听
			activity.gridView.setOnItemClickListener(new ContactFriendItemClickListener(activity));
			
		           //设置item选中的状态
			activity.gridView.setOnItemSelectedListener(new ContactFriendItemSelectedListener(activity));
			break;
		case 3:
			activity.loadingIndicator.stopLoading();
			activity.showEmptyPopup();
			break;
		}
	}
}
