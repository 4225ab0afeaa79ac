/*
 * Handles a tap on a child row of the expandable detail list by sending that child's "uid" and
 * "id" to the information screen. The group's entry in infoList holds its children as an objects
 * string, which is parsed into a list of maps.
 */
package com.cylezo.credit.blacklist;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.cylezo.credit.blacklist.bean.BlackListDetail;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.Logger;

import java.util.HashMap;

class BlackListDetailChildClickListener implements ExpandableListView.OnChildClickListener{

	final BlackListDetailActivity activity;

	BlackListDetailChildClickListener(BlackListDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The group index picks the infoList entry and the child index picks one parsed map. A
		// child index beyond the parsed list makes get throw.
		String uid = (String) ((HashMap) Httpbackdata.StringToListArray(((BlackListDetail) activity.infoList.get(groupPosition)).getObjects()).get(childPosition)).get("uid");
		String recordId = (String) ((HashMap) Httpbackdata.StringToListArray(((BlackListDetail) activity.infoList.get(groupPosition)).getObjects()).get(childPosition)).get("id");
		activity.startActivity(new Intent(activity, BlackListInformationActivity.class).putExtra("uid", uid)
				.putExtra("id", recordId));
		
		Logger.debug("bidid", ""+uid);
		
		// Returning true tells the ExpandableListView that the click was handled.
		return true;
	}
}
