/*
 * Binds the list given to the constructor to numbered rows showing an amount and a creation time.
 * Rows are inflated once and their views are cached in a RepaymentViewHolder stored as the row
 * tag.
 */
package com.cylezo.credit.credit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

public class RepaymentAdapter extends BaseAdapter {

	private ArrayList items;
	private LayoutInflater inflater;
	private RepaymentViewHolder holder;

	@Override
	public Object getItem(int position) {
		return getMapAt(position);
	}

	public RepaymentAdapter(Context context, ArrayList items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public Map getMapAt(int position) {
		return (Map) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new RepaymentViewHolder();
			convertView = this.inflater.inflate(R.layout.credit_d_huankuanlieb,
					null);
			holder.index = (TextView) convertView
					.findViewById(R.id.tv_shunxi);
			holder.amount = (TextView) convertView
					.findViewById(R.id.tv_huankje);
			holder.date = (TextView) convertView
					.findViewById(R.id.tv_gongsijuli);
			convertView.setTag(holder);
		} else {
			holder = (RepaymentViewHolder) convertView.getTag();
		}

		
		// The row number is the position plus one, e.g. position 0 shows "1". The addition runs
		// before the string concatenation because + evaluates left to right.
		holder.index.setText(position+1 + "");
		// The amount comes preformatted in fundString, and the date is create_time, both shown as
		// stored.
		holder.amount.setText((CharSequence) ((HashMap) items.get(position)).get("fundString"));
		holder.date.setText((CharSequence)((HashMap)items.get(position)).get("create_time"));

		return convertView;
	}
}
