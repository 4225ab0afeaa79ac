/*
 * Opens StoreActivity for the tapped row of the owner's goodsList, passing its store_id as the id
 * extra.
 */
package com.cylezo.ddle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.activity.StoreActivity;

import java.util.HashMap;

class StoreItemClickListener implements AdapterView.OnItemClickListener {

	final AroundFaceToFaceFragment fragment;

	StoreItemClickListener(AroundFaceToFaceFragment owner) {
		fragment = owner;
	}
	/**
	 * For example, a tap at position 1 reads goodsList index 0. That entry must be a HashMap whose
	 * store_id is a String, or a cast throws.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 is the list header
		fragment.startActivity(new Intent(fragment.getActivity(), StoreActivity.class).putExtra("id", (String) ((HashMap) fragment.goodsList.get(position - 1)).get("store_id")));
	}
}
