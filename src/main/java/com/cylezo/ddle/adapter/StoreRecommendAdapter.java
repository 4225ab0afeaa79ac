/*
 * Shows recommended store items as rows of image, name and price read from each map. Rows are
 * recycled through a StoreRecommendHolder kept as the view's tag.
 */
package com.cylezo.ddle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import com.cylezo.ddle.image.HttpManager;

import ren.android.ddle.R;

/**
 * 商家主页的列
 * 
 */
public class StoreRecommendAdapter extends BaseAdapter {

	Context context;

	// 传递过来数据，这个数据就是文本
	private ArrayList items = new ArrayList();

	public StoreRecommendAdapter(Context _context, ArrayList alist) {
		this.items = alist;
		this.context = _context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}

	public HashMap getItemMap(int position) {
		return (HashMap) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreRecommendHolder holder;
		// Only a new row is inflated and searched for its child views; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_store_tuijian, parent, false);
			holder = new StoreRecommendHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.img_shangjiajp);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_shangjiajp_name_1);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_shangjiajp_prize_1);
			convertView.setTag(holder);
		} else {
			holder = (StoreRecommendHolder) convertView.getTag();
		}
		// The "plogo" value is passed as the image URL unchanged. All three fields are rewritten
		// on every bind, so a recycled row drops the previous item's data.
		HttpManager.displayAvatar(
				(String) ((HashMap) items.get(position)).get("plogo"),
				holder.image);

		holder.nameText
				.setText((CharSequence) ((HashMap) items.get(position))
						.get("goods_name"));
		holder.priceText.setText((CharSequence) ((HashMap) items.get(position))
				.get("price"));
		return convertView;
	}
}
