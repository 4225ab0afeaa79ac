/*
 * Lists store orders in a pull-to-refresh list, one page per request, and opens the shipping
 * screen for a tapped order. initView wires the listeners and sends the first-page request (101),
 * and initData sends it again each time it runs. Reaching the last row sends a load-more (102).
 * Both replies replace or extend items and reset the adapter's image base URL, while page and the
 * loading flag are shared with the listener classes.
 */
package com.cylezo.ddle.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.adapter.OrderAdapter;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;

import java.util.ArrayList;

import ren.android.ddle.R;

public class StoreFragmentYifa extends BaseFragment {
	
	public static String TAG = "com.cylezo.ddle.fragment.StoreFragmentYifa";
	/**
	 * Next n sent by loadMoreOrders; the first-page request sends 0 and its reply sets page to 1,
	 * so the first load-more sends 1 and, on success, page becomes 2.
	 */
	private  int page;
	private ArrayList items = new ArrayList();
	PullToRefreshListView listView;
	OrderAdapter adapter;
	Boolean loading;
	
	@Override
	public void initView() {
		getRootLayout().addView(getInflater().inflate(R.layout.fragment_store_man_yifa, null),
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		loading = false;
		page = 1;
		
		initListView();
		loadOrders();
		Logger.debug("oncreateview", "yifa");
	}
	
	@Override
	public void initData() {
		loadOrders();
		Logger.debug("onOpen", "yifa");
	}
	
	private void initListView() {
		listView = (PullToRefreshListView) findView(R.id.lv_store_manager_yifa);
		adapter = new OrderAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new StoreRefreshListener(this));

		listView.getRefreshableView()
				.setOnItemClickListener(new StoreItemClickListener2(this));

		listView.setOnLastItemVisibleListener(new StoreLastItemListener(this));

		//先用自己布局的
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.z_wuxinxi, null);
		((TextView) emptyView.findViewById(R.id.tv_wuxinxi)).setText("您现在还没有已经发货的订单");
		listView.setEmptyView(emptyView);
	}
	
	/**
	 * 加载数据
	 */
	final void loadOrders() {
		String[] keys = { "mod", "action", "u_token", "n", "t" };
		// The first page always sends n as 0 rather than the page field.
		String[] values = { "ordermy", "mystore", AppHelper.getUserPrefs().getToken(), "0", AppConfig.codeThirty };
		sendRequest(AppConfig.shopApiUrl, keys, values, 101);
		LoadingHelper.showLoading(getActivity());
	}

	/**
	 * 加载更多数据
	 */
	final void loadMoreOrders() {
		String[] keys = { "mod", "action", "u_token", "n", "t" };
		String[] values = { "ordermy", "mystore", AppHelper.getUserPrefs().getToken(), "" + page, AppConfig.codeThirty };
		sendRequest(AppConfig.shopApiUrl, keys, values, 102);
	}
	
	/**
	 * 返回结果
	 */
	@Override
	protected void onHttpResult(Httpbackdata backdata, int requestCode) {
		// Stops the pull indicator and allows loading again before any reply is handled.
		if(loading){
			listView.onRefreshComplete();
			loading = false;
		}
		switch (requestCode) {

		case 101:
			page = 1;
			items.clear();
			// The image base URL is taken from each reply's goods_pre value before its rows are
			// added.
			adapter.setImageBaseUrl(backdata.getDataMapValueByKey("goods_pre"));
			items.addAll(backdata.getDataListArray());
			adapter.notifyDataSetChanged();
			break;

		case 102:
			page ++;
			adapter.setImageBaseUrl(backdata.getDataMapValueByKey("goods_pre"));
			items.addAll(backdata.getDataListArray());
			adapter.notifyDataSetChanged();
			break;

		// Code 100 only shows a toast and leaves the list as it is.
		case 100:
			showToast("订单删除成功");
			break;
			
		}
		LoadingHelper.dismissLoading();
	}

	/**
	 * 返回错误
	 */
	@Override
	protected void onHttpError(String errorMsg, int requestCode) {
		// page and items are untouched, so a retried load-more resends the same n.
		if(loading){
			listView.onRefreshComplete();
			loading = false;
		}
		showToast(errorMsg);
		LoadingHelper.dismissLoading();
	}
	
}
