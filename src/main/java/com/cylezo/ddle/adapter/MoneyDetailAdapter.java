/*
 * Shows money records as rows with a name, amount, id and time, a type label and a colored amount.
 * Each field comes from a HashMap entry in the list. A MoneyDetailHolder kept in the view tag lets
 * recycled rows skip view lookups.
 */
package com.cylezo.ddle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

public class MoneyDetailAdapter extends BaseAdapter {

	private ArrayList list;
	private MoneyDetailHolder holder;
	private LayoutInflater inflater;
	
	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}
	
	public MoneyDetailAdapter(Context context, ArrayList list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}
	
	public int getCount() {
		return list.size();
	}

	public Map getItemMap(int position) {
		return (Map) list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every field is set on each bind, and so is the amount color, so a recycled row keeps no
	 * value from the row it showed before.
	 */
	public View getView(int position, View view, ViewGroup arg2) {
		
		if (view == null) {
			holder = new MoneyDetailHolder(this);
			
			view = inflater.inflate(R.layout.item_money_detail, null);
			
			holder.goodsName = (TextView) view.findViewById(R.id.tv_goods_name);
			holder.sum = (TextView) view.findViewById(R.id.tv_sum);
			holder.time = (TextView) view.findViewById(R.id.tv_time);
			holder.status = (TextView) view.findViewById(R.id.tv_statue);
			
			view.setTag(holder);

		} else {
			holder = (MoneyDetailHolder) view.getTag();
		}

		holder.goodsName.setText((CharSequence)((HashMap) list.get(position)).get("name"));
		holder.sum.setText((CharSequence)((HashMap) list.get(position)).get("money"));
		// The id and time are joined with three spaces. For example, id "12" and time "08:30" give
		// "12   08:30".
		holder.time.setText((String)((HashMap) list.get(position)).get("id") + "   " + (String)((HashMap) list.get(position)).get("time"));
		holder.status.setText((CharSequence)((HashMap) list.get(position)).get("type"));
		// "color_string" must be text that Color.parseColor accepts, such as "#ff0000". Otherwise
		// parseColor throws IllegalArgumentException and the row is never drawn.
		holder.sum.setTextColor(Color.parseColor((String)((HashMap) list.get(position)).get("color_string")));
		return view;
	}

}
