/*
 * Opens the person page for a store row, passing uType "person" and the row's "item_id" as "uid".
 */
package com.cylezo.ddle.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.activity.PersonZoon;

import java.util.HashMap;

class StoreClickListener implements View.OnClickListener{

	final int position;
	final StoreAdapter adapter;
	
	
	StoreClickListener(StoreAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		// The position was fixed when getView made this listener, so it reads the entry bound at
		// that time.
		adapter.context.startActivity(
				new Intent(adapter.context, PersonZoon.class).putExtra("uType", "person").putExtra("uid", (String)((HashMap)adapter.list.get(position)).get("item_id")));
	}
	
}
