/*
 * Lists the user's orders in a pull-to-refresh list filtered by five status tabs. The activity
 * acts as ShopCartBaseView for QuantityPresenter, which loadOrders creates and which reports back
 * through updateList or updateError. currentTabIndex picks the status from tabTypes, and pageIndex
 * picks the page. A page-0 result replaces the list and any later page is appended. The refresh,
 * last-item and scroll listeners each receive this activity.
 */
package com.cylezo.ddle.shop.view.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.shop.adapter.ShopOrderAdapter;
import com.cylezo.ddle.shop.presenter2.QuantityPresenter;
import com.cylezo.ddle.shop.view.ShopCartBaseView;

import java.util.ArrayList;

import ren.android.ddle.R;

public class ShopMyOrderActivity extends Activity implements View.OnClickListener,
		ShopCartBaseView {

	QuantityPresenter orderPresenter;

	// 各标签对应的订单状态
	int[] tabTypes = { 0, 11, 20, 30, 40 };
	/**
	 * One slot per tab, matching the five entries of tabTypes.
	 */
	int[] tabCounts = new int[5];

	// 数据源
	private ArrayList orderList = new ArrayList();

	// 显示列表
	PullToRefreshListView orderListView;

	// 变量
	int currentTabIndex = 0;
	/**
	 * 0 means the next result replaces the list. updateList increments it after every non-empty
	 * page.
	 */
	int pageIndex = 0;
	/**
	 * Set on every click and cleared by updateList or updateError.
	 */
	boolean loading = false;

	private ShopOrderAdapter orderAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_myorder_layout);
		initViews();
		loadOrders();
	}

	private void loadOrders() {
		// The presenter is created once here, and onClick reuses it for tab changes.
		orderPresenter = new QuantityPresenter(this);
		orderPresenter.loadOrders(pageIndex, tabTypes[currentTabIndex]);
	}

	private void initViews() {
		setClickListeners(R.id.ll_back, R.id.tv_all, R.id.tv_daifu,
				R.id.tv_daifa, R.id.tv_daishou, R.id.tv_daiping);
		orderListView = (PullToRefreshListView) findViewById(R.id.prt_listview);
		orderAdapter = new ShopOrderAdapter(ShopMyOrderActivity.this, orderList);
		orderListView.setAdapter(orderAdapter);
		// Only pulling from the top is enabled. Loading more goes through the last-item listener
		// instead.
		orderListView.setMode(Mode.PULL_FROM_START);
		orderListView
				.setOnRefreshListener(new ShopMyOrderRefreshListener(this));
		orderListView.setOnLastItemVisibleListener(new ShopMyOrderLoadMoreListener(
				this));
		orderListView.setOnScrollListener(new ShopMyOrderScrollListener(this));
	}

	@Override
	public void onClick(View v) {
		// Each tab below starts a load; the back button closes the screen.
		loading = true;
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.tv_all:
			// A tab change resets the page so the response replaces the list. tv_daifu, for
			// example, selects index 1, which requests status 11.
			pageIndex = 0;
			currentTabIndex = 0;
			orderPresenter.loadOrders(pageIndex, tabTypes[currentTabIndex]);
			break;
		case R.id.tv_daifu:
			pageIndex = 0;
			currentTabIndex = 1;
			orderPresenter.loadOrders(pageIndex, tabTypes[currentTabIndex]);
			break;
		case R.id.tv_daifa:
			pageIndex = 0;
			currentTabIndex = 2;
			orderPresenter.loadOrders(pageIndex, tabTypes[currentTabIndex]);
			break;
		case R.id.tv_daishou:
			pageIndex = 0;
			currentTabIndex = 3;
			orderPresenter.loadOrders(pageIndex, tabTypes[currentTabIndex]);
			break;
		case R.id.tv_daiping:
			pageIndex = 0;
			currentTabIndex = 4;
			orderPresenter.loadOrders(pageIndex, tabTypes[currentTabIndex]);
			break;
		}
	}

	@Override
	public void updateList(ArrayList list) {
		// A full page of 10 rows arriving at page 0 clears the list and moves pageIndex to 1. An
		// empty page leaves pageIndex unchanged, so the next request asks for the same page again.
		if (pageIndex == 0) {
			orderList.clear();
		}
		if (list.size() > 0) {
			pageIndex++;
		}
		orderList.addAll(list);
		orderAdapter.setOrders(orderList);
		if (orderListView.isRefreshing()) {
			orderListView.onRefreshComplete();
		}
		loading = false;
	}

	@Override
	public void updateError(String info) {
		Toast.makeText(ShopMyOrderActivity.this, info, Toast.LENGTH_SHORT)
				.show();
		// Even on error the refresh indicator is ended, and loading is cleared.
		if (orderListView.isRefreshing()) {
			orderListView.onRefreshComplete();
		}
		loading = false;
	}

	/**
	 * Every id must exist in the layout; if one is missing, findViewById returns null and
	 * setOnClickListener throws.
	 */
	private void setClickListeners(int... ids) {
		for (int i : ids) {
			findViewById(i).setOnClickListener(this);
		}
	}
}
