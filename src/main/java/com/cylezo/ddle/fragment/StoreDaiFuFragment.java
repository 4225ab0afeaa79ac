/*
 * Lists store orders for one filter value, AppConfig.codeEleven, in a pull-to-refresh list with
 * paging. initView and initData both send a reload that shows the loading dialog. The listeners
 * set the shared loading flag and call requestData or loadMoreData. onHttpResult and onHttpError
 * then clear the flag and end the pull. The fragment also serves as the adapter's click callback.
 * Row taps open ShipActivity for the order.
 */
package com.cylezo.ddle.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

public class StoreDaiFuFragment extends BaseFragment implements View.OnClickListener {
	public static String TAG = "com.cylezo.ddle.fragment.StoreFragmentDaiFu";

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
	 * Page sent by loadMoreData: a reload resets it to 1, and each successful append adds one, so
	 * requests go n=1, then n=2; an error leaves it unchanged.
	 */
	private int page;
	private PopupWindow popupWindow;

	@Override
	public void initView() {
		View view = getInflater().inflate(R.layout.fragment_store_man_weifu, null);
		getRootLayout().addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Must be set before initViews registers the listeners, which unbox this Boolean.
		loading = false;
		this.page = 1;
		initViews();
		this.requestData();
		Logger.debug("oncreateview", "daifu");
	}

	@Override
	public void initData() {
		this.requestData();
		Logger.debug("onOpen", "daifu");
	}

	private void initViews() {

		listView = (PullToRefreshListView) findView(R.id.lv_store_manager_weifu);
		adapter = new OrderAdapter(getActivity(), dataList);
		listView.setAdapter(adapter);
		// Passes this fragment to the adapter as its click listener, so the onClick below receives
		// the adapter's button clicks.
		adapter.setCallback(this);
		// Only top pulls are enabled, so the refresh listener always reloads; further pages come
		// from the last-item listener.
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new StoreDaiFuRefreshListener(this));
		listView.getRefreshableView().setOnItemClickListener(new StoreDaiFuItemClickListener(this));
		listView.setOnLastItemVisibleListener(new StoreDaiFuLastItemListener(this));
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.z_wuxinxi, null);
		((TextView) view.findViewById(R.id.tv_wuxinxi)).setText("您现在还没有待付款订单");
		listView.setEmptyView(view);
	}

	final void requestData() {
		String[] key = { "mod", "action", "u_token", "n", "t" };
		// t is AppConfig.codeEleven in every request here, so reload and paging ask for the same
		// filter; n is 0 for a reload.
		String[] value = { "ordermy", "mystore", AppHelper.getUserPrefs().getUserToken(), "0", AppConfig.codeEleven };
		sendRequest(AppConfig.shopApiUrl, key, value, 101);
		LoadingHelper.showLoading(getActivity());
	}

	/**
	 * Sends the current page as n under task 102, so the reply is appended.
	 */
	final void loadMoreData() {
		String[] key = { "mod", "action", "u_token", "n", "t" };
		String[] value = { "ordermy", "mystore", AppHelper.getUserPrefs().getUserToken(), this.page + "", AppConfig.codeEleven };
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
		// Only show a toast and leave the list unchanged (the adapter already removed the row).
		case 107:
			showToast("修改成功");
			break;
		// Code 100 is not sent from this class; it only shows a toast.
		case 100:
			showToast("订单删除成功");
			break;
		}
		// Runs after every task code, so the dialog is dismissed for appends and toasts as well.
		LoadingHelper.dismissLoading();
	}

	@Override
	protected void onHttpError(String error, int taskCode) {
		if (loading) {
			listView.onRefreshComplete();
			loading = false;
		}
		// Page and list stay unchanged on error, so the next attempt repeats the same request.
		showToast(error);
		LoadingHelper.dismissLoading();
	}

	private void resetPopup() {

	}

	@Override
	public void onClick(View v) {
		// Only the change button is handled: it dismisses the popup when one exists; other ids are
		// ignored.
		switch (v.getId()) {
		case R.id.btn_change_prize:
			if (this.popupWindow != null) {
				this.popupWindow.dismiss();
			}
			resetPopup();
			break;
		default:
			break;
		}
	}
}
