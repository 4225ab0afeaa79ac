/*
 * Lists one store's product categories. It reads "store_id" from the intent, requests the
 * categories from the shop API with request code 1 and shows a loading indicator. On success each
 * row becomes a ShopSort, and a "sub" string other than "0" is parsed into child ShopSort entries
 * stored in the parent's list. The results are then shown through a new ShopSortAdapter. The go
 * views open SearchResultActivity for this store, and back closes the screen.
 */
package com.cylezo.ddle.shop.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.activity.SearchResultActivity;
import com.cylezo.ddle.shop.adapter.ShopSortAdapter;
import com.cylezo.ddle.shop.bean.ShopSort;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ren.android.ddle.R;

public class ShopMallSortShowActivity extends BaseActivity {

	/**
	 * Passed to getHtmlFromServer and matched in onLoadStrSuccess.
	 */
	private final int sortRequestCode = 1;
	private ListView sortListView;
	private ShopSortAdapter sortAdapter;

	/**
	 * Filled by onLoadStrSuccess. loadCategories is only called from onCreate.
	 */
	private ArrayList sortList = new ArrayList<ShopSort>();

	private String storeId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shopmall_sort_show_activity);
		initViews();
		loadCategories();
	}

	private void initViews() {
		// getStringExtra returns null when the extra is absent, which replaces the empty default.
		storeId = getIntent().getStringExtra("store_id");
		/**
		 * 标题文字
		 */
		setTextValue(R.id.tv_title, "宝贝分类");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.iv_go).setOnClickListener(this);
		findViewById(R.id.rl_go).setOnClickListener(this);
		sortListView = (ListView) findViewById(R.id.lv_list);
		View empty = View.inflate(this, R.layout.common_empty_alert, null);
		sortListView.setEmptyView(empty);
	}

	private void loadCategories() {
		String[] keys = { "mod", "action", "storeid" };
		String[] values = { "getCategory", "index", storeId };
		getHtmlFromServer(AppConfig.shopApiUrl, keys, values, sortRequestCode);
		// The indicator is shown after the request is issued and is dismissed at the start of
		// onLoadStrSuccess.
		LoadingHelper.showLoading(ShopMallSortShowActivity.this);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata data, int requestCode) {
		super.onLoadStrSuccess(data, requestCode);
		LoadingHelper.dismissLoading();
		switch (requestCode) {
		case sortRequestCode:
			// A null or empty list skips the loop, but an adapter is still set, over an empty
			// list.
			ArrayList listarray = data.getDataListArray();
			if (listarray != null && listarray.size() > 0) {
				for (Iterator rowIterator = listarray.iterator(); rowIterator
						.hasNext();) {
					HashMap sort = (HashMap) rowIterator.next();
					ShopSort category = new ShopSort();
					category.setCate_id((String) sort.get("cate_id"));
					category.setStore_id((String) sort.get("store_id"));
					category.setCate_name((String) sort.get("cate_name"));
					category.setParent_id((String) sort.get("parent_id"));
					category.setSort_order((String) sort.get("sort_order"));
					category.setIf_show((String) sort.get("if_show"));
					category.setSub((String) sort.get("sub"));
					// "0" marks a category with no children. A missing "sub" leaves getSub() null,
					// and equals then throws NullPointerException.
					if (!category.getSub().equals("0")) {
						// Child rows copy the same fields as the parent except "sub", so nesting
						// stops at one level.
						ArrayList subArray = Httpbackdata.StringToListArray(category
								.getSub());
						for (Iterator iSub = subArray.iterator(); iSub
								.hasNext();) {
							HashMap sub = (HashMap) iSub.next();
							ShopSort subCategory = new ShopSort();
							subCategory.setCate_id((String) sub.get("cate_id"));
							subCategory.setStore_id((String) sub.get("store_id"));
							subCategory.setCate_name((String) sub.get("cate_name"));
							subCategory.setParent_id((String) sub.get("parent_id"));
							subCategory.setSort_order((String) sub.get("sort_order"));
							subCategory.setIf_show((String) sub.get("if_show"));
							category.getList().add(subCategory);
						}
					}
					sortList.add(category);
				}
			}
			// A new adapter is built for each response.
			sortAdapter = new ShopSortAdapter(sortList);
			sortListView.setAdapter(sortAdapter);
			break;
		}
	}

	@Override
	protected void onLoadStrError(String errMsg, int requestCode) {
		super.onLoadStrError(errMsg, requestCode);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_go:
		case R.id.rl_go:
			Intent intent = new Intent(ShopMallSortShowActivity.this,
					SearchResultActivity.class);
			intent.putExtra("store_id", storeId);
			intent.putExtra("vals",
					"店内商品; ");
			this.startActivity(intent);
			break;
		case R.id.ll_back:
			finish();
		}
	}

}
