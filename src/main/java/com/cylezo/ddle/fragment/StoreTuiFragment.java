/*
 * Lists store orders for one filter value, AppConfig.codeNone, in a pull-to-refresh list with
 * paging. initView and initData both send a reload that shows the loading dialog. The listeners
 * set the shared loading flag and call requestData or loadMoreData. onHttpResult and onHttpError
 * clear the flag and end the pull. Row taps open ShipActivity for the order.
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

public class StoreTuiFragment extends BaseFragment {
	public static String TAG = "com.cylezo.ddle.fragment.StoreManagerTui";

	/**
	 * Backing list shared with the adapter by reference; it is cleared and refilled in place,
	 * never reassigned.
	 */
	private ArrayList dataList = new ArrayList();
	OrderAdapter adapter;
	PullToRefreshListView listView;
	/**
	 * Set by the listeners before sending and cleared on any reply or error; while true, further
	 * pulls and last-row events send nothing.
	 */
	Boolean loading;
	/**
	 * Page sent by loadMoreData: a reload resets it to 1, and each successful append adds one; an
	 * error leaves it unchanged.
	 */
	private int page;

	@Override
	public void initView() {
		View view = getInflater().inflate(R.layout.fragment_store_man_yiwan, null);
		getRootLayout().addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Must be set before initViews registers the listeners, which unbox this Boolean.
		loading = false;
		this.page = 1;
		initViews();
		this.requestData();
		Logger.debug("oncreateview", "tui");
	}

	@Override
	public void initData() {
		this.requestData();
		Logger.debug("onOpen", "tui");
	}

	private void initViews() {
		listView = (PullToRefreshListView) findView(R.id.lv_store_manager_yiguan);
		adapter = new OrderAdapter(getActivity(), dataList);
		listView.setAdapter(adapter);
		// Only top pulls are enabled, so the refresh listener always reloads; further pages come
		// from the last-item listener.
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new StoreTuiRefreshListener(this));
		listView.getRefreshableView().setOnItemClickListener(new StoreTuiItemClickListener(this));
		listView.setOnLastItemVisibleListener(new StoreTuiLastItemListener(this));
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.z_wuxinxi, null);
		((TextView) view.findViewById(R.id.tv_wuxinxi)).setText("您现在还没有退货订单");
		listView.setEmptyView(view);
	}

	final void requestData() {
		String[] key = { "mod", "action", "u_token", "n", "t" };
		// t is AppConfig.codeNone in every request here; n is 0 for a reload.
		String[] value = { "ordermy", "mystore", AppHelper.getUserPrefs().getUserToken(), "0", AppConfig.codeNone };
		sendRequest(AppConfig.shopApiUrl, key, value, 101);
		LoadingHelper.showLoading(getActivity());
	}

	/**
	 * Sends the current page as n under task 102, so the reply is appended.
	 */
	final void loadMoreData() {
		String[] key = { "mod", "action", "u_token", "n", "t" };
		String[] value = { "ordermy", "mystore", AppHelper.getUserPrefs().getUserToken(), this.page + "", AppConfig.codeNone };
		sendRequest(AppConfig.shopApiUrl, key, value, 102);
	}

	@Override
	protected void onHttpResult(Httpbackdata result, int taskCode) {
		// Ends any pull animation before the switch, for every task code.
		if (loading) {
			listView.onRefreshComplete();
			loading = false;
		}
		switch (taskCode) {
		case 101: {
			this.page = 1;
			this.dataList.clear();
			String imageBaseUrl = result.getDataMapValueByKey("goods_pre");
			adapter.setImageBaseUrl(imageBaseUrl);
			this.dataList.addAll(result.getDataListArray());
			adapter.notifyDataSetChanged();
			break;
		}
		case 102: {
			this.page++;
			String imageBaseUrl = result.getDataMapValueByKey("goods_pre");
			adapter.setImageBaseUrl(imageBaseUrl);
			this.dataList.addAll(result.getDataListArray());
			adapter.notifyDataSetChanged();
			break;
		}
		// Code 100 is not sent from this class; it only shows a toast.
		case 100:
			showToast("订单删除成功");
			break;
		}
		// Runs after every task code, so appends dismiss the dialog too.
		LoadingHelper.dismissLoading();
	}

	@Override
	protected void onHttpError(String error, int taskCode) {
		if (loading) {
			listView.onRefreshComplete();
			loading = false;
		}
		showToast(error);
		LoadingHelper.dismissLoading();
	}
}
