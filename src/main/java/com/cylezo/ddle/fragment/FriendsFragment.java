/*
 * Shows a pull-to-refresh list of friends backed by the local user table. initView inflates the
 * layout and posts a ScheduledLoader, which 1.5 seconds later calls setupListView and then
 * loadFriends. The request carries the stored latitude, longitude and token as request type 1.
 * onHttpResult writes the response rows into the table, re-queries the rows whose gid is 1, 2 or 3
 * and hands them to the adapter. Both the result and the error callback end the refresh animation
 * when the list exists.
 */
package com.cylezo.ddle.fragment;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.adapter.FriendsAdapter;
import com.cylezo.ddle.db.DbManager;
import com.cylezo.ddle.db.UserTable;
import com.cylezo.ddle.util.Httpbackdata;

import java.util.ArrayList;

import ren.android.ddle.R;

public class FriendsFragment extends BaseFragment {

	/**
	 * Package-visible so FriendsItemClickListener can read rows by position; it stays null when
	 * setupListView returns early.
	 */
	FriendsAdapter adapter;
	private PullToRefreshListView listView;
	/**
	 * Fetched once when the fragment is constructed and used for every query and replace.
	 */
	private UserTable friendDao = DbManager.getUserTable();
	private ArrayList friends;

	/**
	 * http result
	 */
	@Override
	protected void onHttpResult(Httpbackdata back, int type) {
		switch (type) {
		case 1:
			// Data is applied only when the response has rows and setupListView has built the list
			// and adapter. An empty response leaves both the table and the list unchanged.
			if (back.getDataListNum() > 0 && listView != null && adapter != null) {
				// The table is updated first and then re-queried, so the list shows the stored
				// rows with gid 1, 2 or 3 rather than the raw response.
				friendDao.replaceAll(back.getDataListArray());
				friends = friendDao.queryList(" gid in(1,2,3) ");
				adapter.setEntries(friends);
				adapter.notifyDataSetChanged();
			}
			break;
		}

		// listView stays null when setupListView returned early, and this guard keeps that case
		// from dereferencing it.
		if (listView != null) {
			// remove load indicator
			listView.onRefreshComplete();
		}

	}

	/**
	 * http error
	 */
	@Override
	protected void onHttpError(String msg, int type) {
		showToast(msg);
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void initView() {

		LayoutInflater inflater = getInflater();
		View threadView = inflater
				.inflate(R.layout.fragment_friends, null);

		getRootLayout().addView(threadView,
				new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		
		
		// set up the list and load the friends after a short delay
		new Handler().postDelayed(new ScheduledLoader(this), 1500);

	}

	@Override
	public void initData() {

	}

	/**
	 * If the gid query returns null, it returns before the adapter, the list and its click and
	 * refresh listeners are created. The same query then runs a second time to fill the adapter.
	 */
	final void setupListView() {
		if (friendDao.queryList("gid in(1,2,3) ") == null)
			return;

		adapter = new FriendsAdapter(getActivity(), friendDao.queryList("gid in(1,2,3) "));
		listView = (PullToRefreshListView) findView(R.id.lv_friends);

		listView.setAdapter(adapter);
		listView.getRefreshableView().setOnItemClickListener(new FriendsItemClickListener(this));
		listView.setOnRefreshListener(new FriendsRefreshListener(this));
	}

	/**
	 * Names and values are parallel arrays, so each name pairs with the value at the same index.
	 * The reply arrives in onHttpResult as type 1.
	 */
	final void loadFriends() {
		/*
		 * http request
		 */
		String[] params = { "mod", "action", "ltitude", "longitude", "u_token" };
		String[] values = { "public", "getZhouBianHaoyou",
				AppHelper.getUserPrefs().getUserLat(), AppHelper.getUserPrefs().getUserLng(),
				AppHelper.getUserPrefs().getToken() };

		sendRequest(AppConfig.shopApiUrl, params, values, 1);
	}
}
