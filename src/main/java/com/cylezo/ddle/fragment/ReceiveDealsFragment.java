/*
 * Shows the user's orders awaiting receipt in a pull-to-refresh list and keeps the host
 * MyDealsActivity's title showing their count. Three request paths share one endpoint and
 * parameter set: requestOrders (code 101, with loading indicator) and requestOrderList (code 104)
 * fetch the first page, and requestNextPage (code 102) fetches page n. onHttpResult sorts replies
 * by code, replacing or appending to dataList, which the adapter renders. isRefreshing, shared
 * with the two list listeners, keeps a second request from starting while one is pending, and page
 * holds the next page number to ask for.
 */
package com.cylezo.ddle.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppFlags;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.activity.MyDealsActivity;
import com.cylezo.ddle.adapter.DealOrderAdapter;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.NumberUtils;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * Lint's ValidFragment check is silenced because one constructor takes an argument.
 */
@SuppressLint("ValidFragment")
public class ReceiveDealsFragment extends BaseFragment {

	public static String fragmentTag = "com.cylezo.ddle.fragment.DealsFragmentShou";
	/**
	 * Optional; when null, a confirmation reply still toasts and reloads the list.
	 */
	private ReceiveConfirmedListener confirmListener;

	public void setConfirmListener(ReceiveConfirmedListener listener) {
		this.confirmListener = listener;
	}

	/**
	 * Rows handed to the adapter at construction and again through setOrders on error; replies
	 * change this list in place and then call notifyDataSetChanged.
	 */
	private ArrayList dataList = new ArrayList();

	private DealOrderAdapter adapter;

	/**
	 * Boxed Boolean that stays null until initView sets it to false, which happens before
	 * initViews registers the listeners that read it.
	 */
	Boolean isRefreshing;
	/**
	 * Next page number sent as n by requestNextPage: 0 before any list reply, 1 after a first-page
	 * reply, then one more per next-page reply, e.g. 1, request n=1, reply, 2.
	 */
	private int page;

	private String title;

	PullToRefreshListView listView;
	private MyDealsActivity dealsActivity;

	/**
	 * Casts the given activity to MyDealsActivity, so any other host throws ClassCastException
	 * here.
	 */
	public ReceiveDealsFragment(Activity ctx) {
		dealsActivity = (MyDealsActivity) ctx;
	}

	/**
	 * With this constructor dealsActivity stays null until initView fills it from getActivity().
	 */
	public ReceiveDealsFragment() {
	}

	@Override
	public void initView() {
		if (dealsActivity == null) {
			dealsActivity = (MyDealsActivity) getActivity();
		}
		LinearLayout.LayoutParams lay1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		View view = getInflater().inflate(R.layout.fragment_deals_fu, null);
		getRootLayout().addView(view, lay1);

		isRefreshing = false;
		page = 0;
		initViews();
		Logger.info("onFristOpen", "DealsFragmentShou");

	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.info("ondestroy", "DealsFragmentShou");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.info("ondestroyView", "DealsFragmentShou");
	}

	@Override
	public void initData() {
		// Order type 3 is also set in initViews; this first-page load uses code 104, so it shows
		// no loading indicator.
		adapter.setOrderType(3);
		dealsActivity.setTitle(title);
		requestOrderList();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume refetches the first page under code 101, which shows the loading indicator
		// and replaces the list.
		requestOrders();
		Logger.error("fra", "DealsFragmentShou");
	}

	private void initViews() {
		title = "待收货订单[0]";
		dealsActivity.setTitle(title);

		listView = (PullToRefreshListView) findView(R.id.lv_deal_fu);
		adapter = new DealOrderAdapter(this, getActivity(), dataList);
		adapter.setOrderType(3);
		listView.setAdapter(adapter);
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new DealsRefreshListener(this));
		listView.setOnLastItemVisibleListener(new DealsLoadMoreListener(this));

		View z_wuxinxi = LayoutInflater.from(getActivity()).inflate(R.layout.z_wuxinxi, null);
		((TextView) z_wuxinxi.findViewById(R.id.tv_wuxinxi)).setText("您现在还没有需要确认收货的订单");
		listView.setEmptyView(z_wuxinxi);
	}

	/**
	 * Package-visible for DealsRefreshListener; sends n=0 under code 101 and shows the indicator,
	 * which onHttpResult or onHttpError dismisses.
	 */
	final void requestOrders() {
		String[] keys = { "mod", "action", "u_token", "n", "t" };
		String token = AppHelper.getUserPrefs().getToken();
		String[] values = { "ordermy", "mylist", token, "0", AppConfig.codeThirty };
		sendRequest(AppConfig.shopApiUrl, keys, values, 101);

		LoadingHelper.showLoading(getActivity());
	}

	/**
	 * Same query as requestOrders, but under code 104 and without the loading indicator.
	 */
	private void requestOrderList() {
		String[] keys = { "mod", "action", "u_token", "n", "t" };
		String token = AppHelper.getUserPrefs().getToken();
		String[] values = { "ordermy", "mylist", token, "0", AppConfig.codeThirty };
		sendRequest(AppConfig.shopApiUrl, keys, values, 104);
	}

	/**
	 * page only advances in onHttpResult's 102 branch, so after a failed load the next attempt
	 * asks for the same n again.
	 */
	final void requestNextPage() {
		String[] keys = { "mod", "action", "u_token", "n", "t" };
		String token = AppHelper.getUserPrefs().getToken();
		String[] values = { "ordermy", "mylist", token, page + "", AppConfig.codeThirty };
		sendRequest(AppConfig.shopApiUrl, keys, values, 102);
	}

	@Override
	protected void onHttpResult(Httpbackdata httpbackdata, int requestCode) {
		// Ends any pull-to-refresh and frees the listeners to send again, whatever the reply code.
		if (isRefreshing) {
			listView.onRefreshComplete();
			isRefreshing = false;
		}
		switch (requestCode) {
		case 88:
			// Any numeric jypass other than 0 sets the flag, e.g. "1" gives true and "0" gives
			// false.
			AppFlags.enabled = NumberUtils.parseIntSafe(httpbackdata.getDataMapValueByKey("jypass")) == 0 ? false : true;
			break;
		case 104:
		case 101:
			// E.g. nums "5" gives the title 待收货订单[5].
			title = ("待收货订单" + "[" + httpbackdata.getDataMapValueByKey("nums") + "]");
			dealsActivity.setTitle(title);
			page = 1;
			dataList.clear();
			adapter.setImageBaseUrl(httpbackdata.getDataMapValueByKey("goods_pre"));
			dataList.addAll(httpbackdata.getDataListArray());
			adapter.notifyDataSetChanged();
			break;
		case 103:
			// The toast, clearing and reload below run whether or not a listener is set.
			if (this.confirmListener != null) {
				this.confirmListener.onConfirmed();
				Logger.warn("onsucc", "onsucc");
			}
			showToast("收货已经确认");
			// The list is emptied before the reload, so confirmed rows disappear at once.
			dataList.clear();
			adapter.notifyDataSetChanged();
			requestOrders();
			return;
		case 102:
			// page advances before the append, so a reply to n=1 leaves page at 2.
			++page;
			adapter.setImageBaseUrl(httpbackdata.getDataMapValueByKey("goods_pre"));
			dataList.addAll(httpbackdata.getDataListArray());
			adapter.notifyDataSetChanged();
			break;

		}
		// Dismissed for every code but 103, whose reload keeps it shown, including 104 and 102,
		// which never showed the indicator.
		LoadingHelper.dismissLoading();
	}

	@Override
	protected void onHttpError(String error, int requestCode) {

		if (isRefreshing) {
			listView.onRefreshComplete();
			isRefreshing = false;
		}

		// Toasts only after a first-page reply has set page to 1 or more; errors before that are
		// silent, and an empty list shows the empty view.
		if (page > 0) {
			showToast(error);
		}

		switch (requestCode) {
		// For -101 the list is emptied and handed back to the adapter through setOrders.
		case -101:
			dataList.clear();
			adapter.setOrders(dataList);
			adapter.notifyDataSetChanged();
			break;

		}

		LoadingHelper.dismissLoading();
	}

}
