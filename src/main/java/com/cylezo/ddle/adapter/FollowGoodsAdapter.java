/*
 * Shows followed goods as rows with a picture, a name and a price, each read from a HashMap in the
 * list. Recycled rows reuse a FollowGoodsHolder kept in the view tag.
 */
package com.cylezo.ddle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

public class FollowGoodsAdapter extends BaseAdapter {

	private ArrayList list;
	private FollowGoodsHolder holder;
	private LayoutInflater inflater;
	private Context context;
	
	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}
	
	public FollowGoodsAdapter(Context context, ArrayList list) {
		this.context = context;
		this.list = list;
		
		inflater = LayoutInflater.from(context);
	}
	
	public int getCount() {
		return list.size();
	}

	public HashMap getItemMap(int position) {
		return (HashMap) list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are inflated only when there is no recycled view. Every bind overwrites all three
	 * fields, so no earlier row's content is left behind.
	 */
	public View getView(int position, View view, ViewGroup arg2) {
		
		if (view == null) {
			holder = new FollowGoodsHolder(this);
			
			view = inflater.inflate(R.layout.z_guanzhudeshangpin, null);
			holder.image = (ImageView) view.findViewById(R.id.img_gzsp_tu);
			holder.name = (TextView) view.findViewById(R.id.tv_gzsp_name);
			holder.price = (TextView) view.findViewById(R.id.tv_gzsp_prize);
			
			view.setTag(holder);

		} else {
			holder = (FollowGoodsHolder) view.getTag();
		}

		// "plogo" is passed to the image loader as the full URL, with no base prefix.
		HttpManager.displayAvatar((String)((HashMap) list.get(position)).get("plogo"), holder.image);
		holder.name.setText((CharSequence)((HashMap) list.get(position)).get("goods_name"));
		// "price" is shown as it is stored, with no currency sign added.
		holder.price.setText((CharSequence)((HashMap) list.get(position)).get("price"));
		
		return view;
	}
}
