/*
 * Lists maps as rows, either built by an attached ItemViewProvider or inflated from a simple
 * icon-and-name layout. When no provider is set, each call inflates a new row and ignores
 * convertView.
 */
package com.cylezo.ddle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import com.cylezo.ddle.image.HttpManager;

import ren.android.ddle.R;

public class SelectItemAdapter extends BaseAdapter {
	private List items;
	private Context context;
	
	/**
	 * When set, getView returns the provider's view for every position and builds nothing itself.
	 */
	private ItemViewProvider itemViewProvider;
	
	public void setItemViewProvider(ItemViewProvider itemViewProvider) {
		this.itemViewProvider = itemViewProvider;
	}

	public SelectItemAdapter(Context _context, List alist) {

		context = _context;
		items = alist;
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return getItemMap(position);
	}

	public HashMap getItemMap(int position) {

		return (HashMap) items.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = null;
		if(itemViewProvider != null) {
			return itemViewProvider.getItemView(position, convertView, parent);
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		v = inflater.inflate(R.layout.select_item, parent, false);

		// The icon is loaded only when the map has an "icon" key; the row's "name" is written
		// either way.
		if(((HashMap)items.get(position)).containsKey("icon")){
			HttpManager.displayAvatar((String) ((HashMap)items.get(position)).get("icon"), (ImageView) v.findViewById(R.id.imgshow));
		}
		((TextView) v.findViewById(R.id.textView))
				.setText((CharSequence) ((HashMap) items.get(position)).get("name"));

		return v;
	}
}
