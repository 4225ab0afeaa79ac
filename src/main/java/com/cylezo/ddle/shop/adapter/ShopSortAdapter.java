/*
 * Lists shop categories, one row each with the category name. A category whose sub value is not
 * "0" shows a grid of subcategories and a "more" text; any other shows an arrow and a clickable
 * row instead. Every click path, whether row, arrow, more text or subcategory cell, ends in
 * openSearchResult. That method opens SearchResultActivity with the category's store_id and
 * cate_id.
 */
package com.cylezo.ddle.shop.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.ddle.activity.SearchResultActivity;
import com.cylezo.ddle.shop.bean.ShopSort;
import com.cylezo.ddle.view.NoScrollGridView;

import java.util.List;

import ren.android.ddle.R;

public class ShopSortAdapter extends BaseListAdapter {

	public ShopSortAdapter(List list) {
		super(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopSortHolder holder;
		if (convertView == null) {
			holder = new ShopSortHolder(this);
			convertView = View.inflate(context,
					R.layout.shop_mall_sort_big_item, null);

			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_sort_title);
			holder.sortText = (TextView) convertView.findViewById(R.id.tv_sort);

			holder.goIcon = (ImageView) convertView.findViewById(R.id.iv_go);
			holder.goLayout = (RelativeLayout) convertView.findViewById(R.id.rl_go);
			holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.grid_view);
			holder.divider = convertView.findViewById(R.id.v_divider);
			convertView.setTag(holder);
		} else {
			holder = (ShopSortHolder) convertView.getTag();
		}

		ShopSort cate = (ShopSort) list.get(position);
		holder.titleText.setText(cate.getCate_name());

		if(!cate.getSub().equals("0")){
			// 子分类
			SubSortAdapter subAdapter = new SubSortAdapter(this,cate.getList());
			holder.gridView.setAdapter(subAdapter);
			
			// Both branches set all five views, because a recycled row keeps the visibility from
			// its last category.
			holder.sortText.setVisibility(View.VISIBLE);
			holder.gridView.setVisibility(View.VISIBLE);
			holder.goIcon.setVisibility(View.GONE);
			holder.goLayout.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
			
			// The "more" text searches the parent category itself, not one of its subcategories.
			holder.sortText.setOnClickListener(new ShopSortMoreListener(this, cate));
			
		}else{
			holder.sortText.setVisibility(View.GONE);
			holder.gridView.setVisibility(View.GONE);
			holder.goIcon.setVisibility(View.VISIBLE);
			holder.goLayout.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			
			holder.goIcon.setOnClickListener(new ShopSortArrowListener(this, cate));
			
			holder.goLayout.setOnClickListener(new ShopSortRowListener(this, cate));
		}

		return convertView;
	}
	
	final void openSearchResult(ShopSort cate){
		Intent intent = new Intent(context, SearchResultActivity.class);
		intent.putExtra("store_id", cate.getStore_id());
		intent.putExtra("cate_id", cate.getCate_id());
		// The flag lets startActivity succeed even when context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
