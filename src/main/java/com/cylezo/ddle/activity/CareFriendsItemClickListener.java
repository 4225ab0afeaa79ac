/*
 * Opens a chat screen when a row of the care-friends list is tapped.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.chat.ChatActivity;

class CareFriendsItemClickListener implements AdapterView.OnItemClickListener
{
    final CareFriendsActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
	// The row position is shifted down by one before the adapter lookup, so row 1 reads item 0; a
	// uid of 42 becomes the chat id c_42, and root carries this screen's class name.
	activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("cqid", "c_" + (String) activity.friendsAdapter.getItemMap(position - 1).get("uid"))
		.putExtra("root", CareFriendsActivity.class.getName()));
    }

    CareFriendsItemClickListener(CareFriendsActivity that)
    {
	activity = that;
    }
}
