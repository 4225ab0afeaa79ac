/*
 * A long press opens the delete confirmation dialog for that row; returning false leaves the event
 * unconsumed.
 */
package com.cylezo.ddle.noticekaipai;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener{
	
	final MyAlartActivity activity;
	
	ItemLongClickListener(MyAlartActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		activity.showCancelDialog(position);
		return false;
	}
}
