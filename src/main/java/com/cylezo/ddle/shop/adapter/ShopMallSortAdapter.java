/*
 * Shows one image per shop category. Tapping an image logs the category's click address and opens
 * it as a web page inside the hosting ShopMallHomeActivity. The context must be that activity,
 * because openSortUrl casts it.
 */
package com.cylezo.ddle.shop.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.shop.bean.ShopMallSort;
import com.cylezo.ddle.shop.view.impl.ShopMallHomeActivity;
import com.cylezo.ddle.util.Logger;

import java.util.ArrayList;

import ren.android.ddle.R;

public class ShopMallSortAdapter extends BaseAdapter {

	private ArrayList sorts = new ArrayList();
	private LayoutInflater inflater;
	Context context;

	public ShopMallSortAdapter(Context context, ArrayList list) {
		this.context = context;
		// The given list replaces the initial empty list and is used by reference. Later changes
		// to it show after notifyDataSetChanged, and a null list would fail in getCount.
		this.sorts = list;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return sorts.size();
	}

	public Object getItem(int position) {
		return sorts.get(position);
	}

	public long getItemId(int position) {
		// Ids are just positions, so they are not stable across changes to the list.
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ShopMallSortHolder holder;
		if (convertView == null) {
			holder = new ShopMallSortHolder(this);
			convertView = inflater.inflate(R.layout.shopmall_sort_item, null);
			holder.image = (SimpleDraweeView) convertView.findViewById(R.id.img_picture);
			convertView.setTag(holder);
		} else {
			holder = (ShopMallSortHolder) convertView.getTag();
		}
		ShopMallSort sort = (ShopMallSort) sorts.get(position);
		holder.image.setImageURI(Uri.parse(sort.getImg()));

		// A new listener is set on every bind, so a recycled image opens the category now shown
		// and not the previous one.
		holder.image.setOnClickListener(new ShopMallSortClickListener(this, sort));

		return convertView;
	}
	
	public void openSortUrl(String sortUrl){
		Logger.error("分类地址", sortUrl);
		// Throws ClassCastException if the adapter was built with any context other than a
		// ShopMallHomeActivity.
		AppHelper.openWebPage(sortUrl, (ShopMallHomeActivity)context);
	}

}
