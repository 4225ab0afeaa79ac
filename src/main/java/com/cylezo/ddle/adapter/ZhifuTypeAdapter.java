/*
 * Shows payment type choices as rows with an icon, a name and a description. Each is read from a
 * HashMap in the list. Recycled rows reuse a ZhifuTypeHolder kept in the view tag.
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

public class ZhifuTypeAdapter extends BaseAdapter {

	private ArrayList list;
	private ZhifuTypeHolder holder;
	private LayoutInflater inflater;
	
	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}
	
	public ZhifuTypeAdapter(Context context, ArrayList list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}
	
	public int getCount() {
		return list.size();
	}//返回元素长度

	public Map getItemMap(int position) {
		return (Map) list.get(position);
	}//把数据还原为原始集合类型

	public long getItemId(int position) {
		return position;
	}//显示第几条

	/**
	 * The icon and both texts are rebound on every call, so a recycled row shows only the current
	 * entry.
	 */
	public View getView(int position, View view, ViewGroup arg2) {
		
		if (view == null) {
			holder = new ZhifuTypeHolder(this);
			
			view = inflater.inflate(R.layout.item_zhifu_type, null);
			holder.icon = (ImageView) view.findViewById(R.id.img_yinliantb);
			holder.name = (TextView) view.findViewById(R.id.tv_name);
			holder.text = (TextView) view.findViewById(R.id.tv_txt);
			view.setTag(holder);

		} else {
			holder = (ZhifuTypeHolder) view.getTag();
		}

		// "img" is passed to the image loader as a complete URL, with no base prefix.
		HttpManager.displayAvatar((String)((HashMap) list.get(position)).get("img"), holder.icon);
		holder.name.setText((CharSequence)((HashMap) list.get(position)).get("name"));
		holder.text.setText((CharSequence)((HashMap) list.get(position)).get("txt"));
		return view;
	}
}
