/*
 * Binds a list of comment maps to rows that show an avatar, a name, the text and a time, and opens
 * a profile when an avatar is tapped. Each row is inflated once and its views are cached in a
 * CommentViewHolder set as the row's tag, so recycled rows skip the view lookups. The click
 * listener reads items and context straight from this adapter, so after setItems replaces the
 * list, a later tap resolves against the new list.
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

public class CommentAdapter extends BaseAdapter {

	/**
	 * Package-visible so that CommentClickListener can read the map at its stored position; each
	 * element is cast to a HashMap of string values.
	 */
	ArrayList items;
	Context context;
	private LayoutInflater inflater;
	/**
	 * Refers only to the holder of the row bound last; every getView call reassigns it.
	 */
	private CommentViewHolder holder;

	@Override
	public Object getItem(int position) {
		return getMapAt(position);
	}

	public CommentAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public void setItems(ArrayList items) {
		this.items = items;
		this.notifyDataSetChanged();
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new CommentViewHolder();
			convertView = this.inflater.inflate(
					R.layout.credit_z_gerenxiaoxi_pinglu, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.img_pingltouxing);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_pinglminc);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_pinglneirong);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_pinglshijiaz);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		// u_avatar is appended to AppConfig.avatarUrl, so the maps hold a path relative to that
		// base.
		HttpManager.displayAvatar(AppConfig.avatarUrl
				+ (String) ((HashMap) items.get(position)).get("u_avatar"),
				holder.avatar);
		holder.name.setText((CharSequence) ((HashMap) items.get(position))
				.get("pname"));
		holder.content.setText((CharSequence) ((HashMap) items.get(position))
				.get("pltxt"));
		holder.time.setText((CharSequence) ((HashMap) items.get(position))
				.get("pltime"));

		// A new listener is set on every bind, so a recycled row opens the profile for the
		// position it now shows, not the one it first showed.
		holder.avatar.setOnClickListener(new CommentClickListener(this, position));

		return convertView;
	}

}
