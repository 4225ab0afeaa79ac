/*
 * Lists entries from a list of maps, each row showing an image from default_image, a name from
 * goods_name and a region from region_name. A holder is cached on each inflated row so recycled
 * rows are only rebound.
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
import java.util.Map;

import ren.android.ddle.R;

public class FriendsAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;

	private ArrayList data;
	/**
	 * Overwritten on every getView, so it refers only to the row being bound.
	 */
	private FriendsViewHolder holder;

	public FriendsAdapter2(Context context, ArrayList data) {
		inflater = LayoutInflater.from(context);
		this.data = data;
	}

	// 获取数据
	public int getCount() {
		return data.size();
	}

	public Map getItemMap(int position) {
		return (Map) data.get(position);
	}

	public Object getItem(int position) {
		return getItemMap(position);
	}

	public long getItemId(int position) {
		return position;
	}

	// 获得视图
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows inflate and look up child views; recycled rows take the holder from their
		// tag.
		if (convertView == null) {
			holder = new FriendsViewHolder(this);
			convertView = inflater.inflate(R.layout.item_find_friends, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.img_wangyoutx);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_wangyoumc);
			holder.regionText = (TextView) convertView.findViewById(R.id.tv_wangyouxingq);
			convertView.setTag(holder);
		} else {
			holder = (FriendsViewHolder) convertView.getTag();
		}
		HttpManager.displayAvatar((String) ((HashMap) data.get(position)).get("default_image"), holder.avatar);
		holder.nameText.setText((CharSequence) ((HashMap) data.get(position)).get("goods_name"));
		holder.regionText.setText((CharSequence) ((HashMap) data.get(position)).get("region_name"));
		return convertView;
	}
}
