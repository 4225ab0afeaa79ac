/*
 * Shows the user's followed stores in a pull-to-refresh list with unfollow support. initView wires
 * the listeners and sends the first-page request (301). Reaching the last row sends a load-more
 * (302), and confirming the long-press dialog sends a delete (303). Replies arrive in onHttpResult
 * or onHttpError, which share page, items and loading with the listener classes.
 */
package com.cylezo.ddle.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.adapter.StoreAdapter;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.AlertDialogBuilder;

import java.util.ArrayList;

import ren.android.ddle.R;

public class CareStoreFragment extends BaseFragment {

	public static String className = "com.cylezo.ddle.fragment.DealsFragmentAll";

	/**
	 * Sent as n by loadMoreStores; set to 1 by each 301 reply and raised by one per 302 reply.
	 */
	private int page;
	private ArrayList items = new ArrayList();
	PullToRefreshListView listView;
	StoreAdapter adapter;
	/**
	 * Pending pull or load-more flag, set by the listeners and cleared by either callback; boxed,
	 * so initView must assign it before any listener reads it.
	 */
	Boolean loading;

	@Override
	public void initView() {
		getRootLayout().addView(
				getInflater().inflate(R.layout.fragment_care_store, null),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		loading = false;
		page = 1;

		initListView();
		loadStores();
	}

	@Override
	public void initData() {
	}

	private void initListView() {
		listView = (PullToRefreshListView) findView(R.id.lv_care_store);
		
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.z_wuxinxi, null);
		((TextView) emptyView.findViewById(R.id.tv_wuxinxi)).setText("您还没有关注的店铺");
		listView.setEmptyView(emptyView);
		
		adapter = new StoreAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new CareStoreRefreshListener(this));
		
		listView.getRefreshableView().setOnItemLongClickListener(new CareStoreItemLongClickListener(this));
		
		listView.getRefreshableView().setOnItemClickListener(new CareStoreItemClickListener(this));
		
		listView.setOnLastItemVisibleListener(new CareStoreLastItemListener(this));
	}

	/**
	 * 加载数据
	 */
	final void loadStores() {
		// Unlike the goods list, this first-page request opens no loading indicator of its own.
		String[] keys = { "mod", "action", "uid", "u_token" ,"type"};
		String[] values = { "myinfo", "carestore", AppHelper.getUserPrefs().getUserIdValue(), AppHelper.getUserPrefs().getToken() ,"store"};
		sendRequest(AppConfig.shopApiUrl, keys, values, 301);
	}

	/**
	 * 加载更多数据
	 */
	final void loadMoreStores() {
		String[] keys = { "mod", "action", "uid", "n", "u_token" ,"type"};
		String[] values = { "myinfo", "carestroemore", AppHelper.getUserPrefs().getUserIdValue(),
				"" + page, AppHelper.getUserPrefs().getToken(),"store" };
		sendRequest(AppConfig.shopApiUrl, keys, values, 302);
	}

	/**
	 * 返回结果
	 */
	@Override
	protected void onHttpResult(Httpbackdata backdata, int requestCode) {
		// Cleared before the switch so the pull indicator stops and the next load is allowed for
		// every reply code.
		if (loading) {
			listView.onRefreshComplete();
			loading = false;
		}
		switch (requestCode) {

		case 301:
			page = 1;
			items.clear();
			items.addAll(backdata.getDataListArray());
			adapter.notifyDataSetChanged();
			break;

		case 302:
			page += 1;
			items.addAll(backdata.getDataListArray());
			adapter.notifyDataSetChanged();
			break;

		case 303:
			showToast("删除成功");
			// Reloads from page one; the dismissLoading after the switch then closes the indicator
			// deleteStore opened, since loadStores opens none.
			loadStores();
			break;
		}
		// Runs for every reply code, including 301 and 302, which did not open a LoadingHelper
		// indicator here.
		LoadingHelper.dismissLoading();
	}

	/**
	 * 返回错误
	 */
	@Override
	protected void onHttpError(String errorMsg, int requestCode) {
		if (loading) {
			listView.onRefreshComplete();
			loading = false;
		}
		// Skips the toast when the fragment is detached or the message is empty; page and items
		// stay unchanged, so a retried load-more resends the same n.
		if (getActivity() != null && !TextUtils.isEmpty(errorMsg))
			Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
		LoadingHelper.dismissLoading();
	}
	
	void showCancelDialog(final int position) {
		new AlertDialogBuilder(getActivity()).setTitle("提醒").setMessage("您确认要取消关注该店铺吗？")
		.setPositiveButton("确认", new ConfirmDeleteStoreListener(this, position))
		.setNegativeButton("取消", new CancelStoreDialogListener(this))
		.create()
		.show();
	}
	
	void deleteStore(int position) {
		String[] keys = { "mod", "action", "item_id", "type", "u_token" };
		// The long-click listener already shifted the position by one, so it indexes the adapter
		// directly; type store separates this from the goods delete.
		String[] values = { "myinfo", "delcarestore", (String) adapter.getItemMap(position).get("item_id"), "store", AppHelper.getUserPrefs().getToken() };
		sendRequest(AppConfig.shopApiUrl, keys, values, 303);
		LoadingHelper.showLoadingFromRoot(getActivity());
	}
}
