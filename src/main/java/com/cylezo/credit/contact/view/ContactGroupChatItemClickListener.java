/*
 * Handles taps on the group list by the row's "state" value: "0" sends a request to join that
 * group, and any other value sets the current base activity's state to 3 and opens the chat with
 * the row's cqid.
 */
package com.cylezo.credit.contact.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;

class ContactGroupChatItemClickListener implements AdapterView.OnItemClickListener {
	
	final ContactGroupChatActivity activity;
	
	ContactGroupChatItemClickListener(ContactGroupChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Adapter items are read at position - 1, so list position 1 maps to adapter item 0.
		if(((String) activity.groupAdapter.getItemMap(position-1).get("state")).equals("0")){
			String[] bodyKey = { "mod", "action", "qid", "u_token"};
			String[] bodyValue = {"qun", "addzoneone", (String) activity.groupAdapter.getItemMap(position-1).get("id"), AppHelper.getUserPrefs().getToken()};
			activity.getHtmlFromServer(AppConfig.apiUrl, bodyKey, bodyValue, 2);
		}else {
			CurrentActivityHolder.getInstance().getBaseActivity().setState(3);
			activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("cqid", (String) activity.groupAdapter.getItemMap(position-1).get("cqid")));
		}
		
	}
	
}
