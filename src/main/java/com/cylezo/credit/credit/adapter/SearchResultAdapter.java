package com.cylezo.credit.credit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;
import java.util.Map;

import ren.android.ddle.R;

/**
 * Users and companies found by index/search: avatar and display name of each row.
 */
public class SearchResultAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;

	public SearchResultAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public Map getItemMap(int position) {
		return (Map) items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.credit_z_xihuanzhe_lieb, parent, false);
		}
		Map item = getItemMap(position);
		((TextView) convertView.findViewById(R.id.img_yinhangname)).setText((CharSequence) item.get("showname"));
		HttpManager.displayAvatar((String) item.get("u_avatar"), (ImageView) convertView.findViewById(R.id.img_yinhanglogo));
		return convertView;
	}
}
