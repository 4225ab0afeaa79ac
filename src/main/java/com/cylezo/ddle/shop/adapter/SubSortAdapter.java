/*
 * Fills a category row's grid with subcategory names. It keeps the parent ShopSortAdapter so that
 * taps on cells reach its openSearchResult, with the same extras as the category rows.
 */
package com.cylezo.ddle.shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.ddle.shop.bean.ShopSort;

import java.util.List;

import ren.android.ddle.R;

class SubSortAdapter extends BaseListAdapter {
	public SubSortAdapter(ShopSortAdapter shopSortAdapter, List list) {
		super(list);
		adapter = shopSortAdapter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubSortHolder holder;
		if (convertView == null) {
			// The holder records the parent category adapter, not this grid adapter.
			holder = new SubSortHolder(adapter);
			convertView = View.inflate(context,
					R.layout.shop_mall_sort_small_item, null);

			holder.titleText = (TextView) convertView.findViewById(R.id.tv_sort_title);

			convertView.setTag(holder);
		} else {
			holder = (SubSortHolder) convertView.getTag();
		}
		
		ShopSort cate = (ShopSort)list.get(position);
		// The listener is replaced on every bind, so a recycled cell opens the subcategory now
		// shown.
		convertView.setOnClickListener(new SubSortClickListener(this, cate));

		holder.titleText.setText(cate.getCate_name());

		return convertView;
	}

	final ShopSortAdapter adapter;
}
