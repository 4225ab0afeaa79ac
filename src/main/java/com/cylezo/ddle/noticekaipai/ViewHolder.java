package com.cylezo.ddle.noticekaipai;

import android.widget.TextView;

/**
 * Holds a row's four text views, cached in the view's tag so the lookups run once per inflated
 * view.
 */
class ViewHolder {
	
	TextView nameView,timeView,tingView,ispaiView;
	
	final MyAlartActivity activity;
	
	ViewHolder(MyAlartActivity activity){
		this.activity = activity;
	}
}
