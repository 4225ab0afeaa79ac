/*
 * Shows prizes as rows with a logo, redemption code, product name, price, time and status. Each
 * comes from a HashMap entry in the list. Logo URLs are built by putting imageBaseUrl in front of
 * each entry's "plogo", so setImageBaseUrl should be called before rows are drawn. Prices are
 * prefixed with the currency string resource.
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

public class PrizeAdapter extends BaseAdapter {

	private ArrayList list;
	private PrizeHolder holder;
	private LayoutInflater inflater;
	private String imageBaseUrl;
	private Context context;
	
	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}
	
	public PrizeAdapter(Context context, ArrayList list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * If this is never called, the field stays null and Java string concatenation puts "null" in
	 * front of every logo path.
	 */
	public void setImageBaseUrl(String imageBaseUrl) {
		this.imageBaseUrl = imageBaseUrl;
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
	 * Every view is rebound on each call, so recycled rows show only the current prize.
	 */
	public View getView(int position, View view, ViewGroup arg2) {
		
		if (view == null) {
			holder = new PrizeHolder(this);
			
			view = inflater.inflate(R.layout.item_my_prize, null);
			holder.logo = (ImageView) view.findViewById(R.id.img_head);
			holder.code = (TextView) view.findViewById(R.id.tv_duijiangma);
			holder.product = (TextView) view.findViewById(R.id.tv_goods_name);
			holder.price = (TextView) view.findViewById(R.id.tv_goods_prize_n);
			holder.time = (TextView) view.findViewById(R.id.tv_time);
			holder.status = (TextView) view.findViewById(R.id.tv_jiangpinzt_n);
			
			view.setTag(holder);

		} else {
			holder = (PrizeHolder) view.getTag();
		}

		// The URL is the base and the path joined directly, with no separator added. For example,
		// base "B/" and plogo "x.png" give "B/x.png".
		HttpManager.displayAvatar(imageBaseUrl + (String)((HashMap) list.get(position)).get("plogo"), holder.logo);
		holder.product.setText((CharSequence)((HashMap) list.get(position)).get("product"));
		// The currency text from R.string.rmb goes directly before the stored price.
		holder.price.setText(context.getResources().getString(R.string.rmb) + (String)((HashMap) list.get(position)).get("price"));
		holder.time.setText((CharSequence)((HashMap) list.get(position)).get("zjtime"));
		holder.code.setText((CharSequence)((HashMap) list.get(position)).get("zjcode"));
		// The status text comes from the "statue" key, as spelled in the data.
		holder.status.setText((CharSequence)((HashMap) list.get(position)).get("statue"));
		
		return view;
	}
}
