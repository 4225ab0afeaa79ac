/*
 * Turns a long press on a care-friends row into a two-button confirm dialog for deleting that
 * friend.
 */
package com.cylezo.ddle.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class CareFriendsItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final CareFriendsActivity activity;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
	// The callback is hooked up before the dialog is shown, so a choice made in it reaches the
	// activity.
	activity.attachDialogCallback();
	HashMap args = new HashMap();
	// As with a tap, the row position is shifted down by one, and the row's uid travels in the
	// args map under touid.
	args.put("touid", activity.friendsAdapter.getItemMap(position - 1).get("uid"));
	activity.helper.show(1, args, 2, new String[] { "删除好友", "确认删除此好友吗？", "确认", "取消" });
	// Returning true consumes the press.
	return true;
    }

    CareFriendsItemLongClickListener(CareFriendsActivity that)
    {
	activity = that;
    }
}
