/*
 * Binds the list given to the constructor to rows showing each liker's avatar and display name.
 * Rows are inflated once and their views are cached in a LikeViewHolder set as the row tag. The
 * list is shown as passed and is never replaced here.
 */
package com.cylezo.credit.credit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

public class LikeAdapter extends BaseAdapter {

	private ArrayList items;
	private LayoutInflater inflater;
	/**
	 * Refers only to the holder of the row bound last; every getView call reassigns it.
	 */
	private LikeViewHolder holder;
	private Context context;

	@Override
	public Object getItem(int position) {
		return getMapAt(position);
	}

	public LikeAdapter(Context context, ArrayList items) {
		this.context = context;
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
			holder = new LikeViewHolder();
			convertView = this.inflater.inflate(R.layout.credit_z_zanliebiao,
					null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.zan_head);
			holder.name = (TextView) convertView
					.findViewById(R.id.zan_name);
			
			convertView.setTag(holder);
		} else {
			holder = (LikeViewHolder) convertView.getTag();
		}
		
		// z_u_avatar is appended to AppConfig.avatarUrl, so the maps hold a path relative to that
		// base, not a full url.
		HttpManager.displayAvatar(AppConfig.avatarUrl
				+ (String) ((HashMap) items.get(position)).get("z_u_avatar"),
				holder.avatar);
		holder.name.setText((CharSequence) ((HashMap) items.get(position))
				.get("z_showname"));

		return convertView;
	}
}
