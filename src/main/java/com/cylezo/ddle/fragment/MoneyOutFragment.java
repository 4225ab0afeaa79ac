/*
 * Pages through records with state "2" from the myfound module. The first page is requested as
 * type 86 and later pages as type 87, each sending the current page count as "n". A type 86 reply
 * replaces the items and sets page to 1, and a type 87 reply appends items and increments page.
 * The loading flag is set by MoneyOutRefreshListener and cleared in both callbacks. initView also
 * wires a click listener and a last-item listener to the list.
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
import com.cylezo.ddle.adapter.MoneyDetailAdapter;
import com.cylezo.ddle.util.AlertCallback;
import com.cylezo.ddle.util.AlertLauncher;
import com.cylezo.ddle.util.Httpbackdata;

import java.util.ArrayList;

import ren.android.ddle.R;

public class MoneyOutFragment extends BaseFragment {
	/**
	 * Created in createCallback and attached to alertHelper by showAlert.
	 */
	AlertCallback alertCallback;
	private MoneyDetailAdapter adapter;
	/**
	 * The adapter is built from this list and notified after each clear or append.
	 */
	ArrayList items = new ArrayList();
	PullToRefreshListView listView;
	/**
	 * Stays 0 until a first page arrives and then counts loaded pages. For example, after three
	 * loads the next request sends n=3.
	 */
	private int page;
	/**
	 * Boxed Boolean, so initView sets it to false before setupListView attaches listeners that
	 * read it.
	 */
	Boolean loading;
	AlertLauncher alertHelper;

	@Override
	public void initView() {
		getRootLayout()
				.addView(getInflater().inflate(
						R.layout.fragment_money_out, null),
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.MATCH_PARENT));

		// The flag and the page counter are reset before listeners are attached and the first
		// request goes out.
		loading = false;
		page = 0;
		setupListView();
		loadFirstPage();
		alertHelper = new AlertLauncher(getActivity());
		createCallback();
		
	}

	@Override
	public void initData() {

	}

	
	private void createCallback() {
		alertCallback = new MoneyOutAlertListener(this);
	}

	final void showAlert() {
		alertHelper.setCallback(alertCallback);
	}

	private void setupListView() {
		listView = (PullToRefreshListView) findView(R.id.lv_money_out);
		adapter = new MoneyDetailAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		// Pulling from the start sends MoneyOutRefreshListener down its first-page branch.
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new MoneyOutRefreshListener(this));
		listView.setOnItemClickListener(new DetailItemClickListener(this));
		listView.setOnLastItemVisibleListener(new PrizeAllLoadMoreListener(this));
		View v = LayoutInflater.from(getActivity())
				.inflate(R.layout.z_wuxinxi, null);
		v.findViewById(R.id.meiyoudingdan).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.bj_wu_wodecaifu));
		((TextView) v.findViewById(R.id.tv_wuxinxi)).setText("\u60a8\u73b0\u5728\u8fd8\u6ca1\u6709\u4efb\u4f55\u8d44\u4ea7");
		// Shown in place of the list while the adapter has no rows.
		listView.setEmptyView(v);
	}

	final void loadFirstPage() {
		
		String[] params = { "mod", "action", "state", "u_token" };
		String[] values = { "myfound", "index", "2",
				AppHelper.getUserPrefs().getToken() };
		// Like the state "1" list, no loading dialog is shown for this first request.
		sendRequest(AppConfig.shopApiUrl, params, values, 86);
	}

	final void loadNextPage() {
		String[] params = { "mod", "action", "state", "u_token", "n" };
		String[] values = { "myfound", "getmore", "2",
				AppHelper.getUserPrefs().getToken(), page + "" };

		sendRequest(AppConfig.shopApiUrl, params, values, 87);
	}

	/**
	 * http result
	 */
	@Override
	protected void onHttpResult(Httpbackdata back, int type) {

		// Clears the flag and the refresh animation before the data is applied. The first request
		// from initView does not set loading, so it skips this.
		if (loading) {
			// remove load indicator
			listView.onRefreshComplete();
			loading = false;
		}

		switch (type) {
		case 86:
			// A first-page reply replaces the whole list and resets the counter, dropping any
			// appended rows.
			page = 1;
			items.clear();
			items.addAll(back.getDataListArray());
			adapter.notifyDataSetChanged();
			break;
		case 87:
			// The counter is bumped along with the append, so the next loadNextPage asks for n
			// equal to the new count.
			page++;
			items.addAll(back.getDataListArray());
			adapter.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * http error
	 */
	@Override
	protected void onHttpError(String msg, int type) {

		if (loading) {
			// remove load indicator
			listView.onRefreshComplete();
			loading = false;

		}

		// only report errors once a page has been loaded
		if (page > 0) {
			// A failed first load leaves page at 0, so it shows no toast.
			showToast(msg);
		}
	}
}
