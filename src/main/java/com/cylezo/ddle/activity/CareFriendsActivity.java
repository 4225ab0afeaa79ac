/*
 * Shows the friends the user follows in a pull-to-refresh list. The first page is loaded with tag
 * 101, and later pages with tag 102 using the page counter. Refresh, load-more, click and
 * long-click handling live in separate listener classes. Each listener receives this activity and
 * calls back into its package-visible methods, such as loadFriends, loadMoreFriends and
 * attachDialogCallback. When refreshing is true, the next reply or error closes the
 * pull-to-refresh header before anything else is done. A reply with tag 105 clears the list and
 * loads the first page again.
 */
package com.cylezo.ddle.activity;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.CareFriendsAdapter;
import com.cylezo.ddle.util.AlertCallback;
import com.cylezo.ddle.util.AlertLauncher;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

public class CareFriendsActivity extends BaseActivity implements
		View.OnClickListener {
	PullToRefreshListView refreshList;
	CareFriendsAdapter friendsAdapter;
	private ArrayList friends = new ArrayList();
	/**
	 * Only cleared here; while true, it makes the next reply or error call onRefreshComplete.
	 */
	Boolean refreshing = false;
	/**
	 * 0 before the first load, set to 1 by each first-page reply and raised by 1 per extra page.
	 */
	private int page = 0;
	AlertLauncher helper;
	AlertCallback deleteFriendCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_care_friends);
		helper = new AlertLauncher(this);
		// deleteFriendCallback must exist before attachDialogCallback() hands it to helper, so initDialogCallback runs first.
		initDialogCallback();
		initViews();
		loadFriends();
	}

	/**
	 * Attaches the dialog callback; valid only after initDialogCallback has run.
	 */
	final void attachDialogCallback() {
		helper.setCallback(deleteFriendCallback);
	}

	private void initDialogCallback() {
		deleteFriendCallback = new CareFriendsDialogListener(this);
	}

	private void initViews() {

		setTextValue(R.id.tv_title, "关注的好友");
		findViewById(R.id.ll_back).setOnClickListener(this);

		refreshList = (PullToRefreshListView) findViewById(R.id.lv_care_friends);
		friendsAdapter = new CareFriendsAdapter(this, friends);
		refreshList.setAdapter(friendsAdapter);
		refreshList.setMode(Mode.PULL_FROM_START);
		refreshList.setOnRefreshListener(new CareFriendsRefreshListener(this));
		refreshList.setOnLastItemVisibleListener(new CareFriendsLoadMoreListener(this));
		refreshList.getRefreshableView().setOnItemClickListener(new CareFriendsItemClickListener(this));
		refreshList.getRefreshableView().setOnItemLongClickListener(new CareFriendsItemLongClickListener(this));
	}

	/**
	 * 加载好友数据
	 */
	final void loadFriends() {
		String[] keys = new String[] { "mod", "action", "uid", "u_token" };
		String[] values = new String[] { "myinfo", "carefriend",
				AppHelper.getUserPrefs().getUserIdValue(), AppHelper.getUserPrefs().getToken() };
		getHtmlFromServer(AppConfig.shopApiUrl, keys, values, 101);
		LoadingHelper.showLoading(this);
	}

	/**
	 * 加载更多
	 */
	final void loadMoreFriends() {
		String[] keys = new String[] { "mod", "action", "uid", "n", "u_token" };
		// "n" carries the current page counter, so the first load-more after a fresh load sends
		// "1", and the next one sends "2".
		String[] values = new String[] { "myinfo", "carefriendmore",
				AppHelper.getUserPrefs().getUserIdValue(), "" + page,
				AppHelper.getUserPrefs().getToken() };
		getHtmlFromServer(AppConfig.shopApiUrl, keys, values, 102);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata httpbackdata, int tag) {

		// The refresh header is closed before the tag is handled, whichever request the reply
		// belongs to.
		if (refreshing) {
			refreshList.onRefreshComplete();
			refreshing = false;
		}

		switch (tag) {
		case 101:
			// A first-page reply resets paging, so the next load-more continues from page 1.
			page = 1;
			// The list shared with the adapter is emptied first, so a reload replaces rows instead
			// of appending to them.
			friends.clear();
			friendsAdapter.addItems(httpbackdata.getDataListArray());
			break;
		case 102:
			page++;
			friendsAdapter.addItems(httpbackdata.getDataListArray());
			break;
		case 103:
			LoadingHelper.dismissLoading();
			break;
		case 104:
			LoadingHelper.dismissLoading();
			break;
		case 105:
			// After this reply the list is emptied and the first page is requested again.
			friends.clear();
			loadFriends();
			break;
		}
		// Runs after every successful reply, including tags 101, 102 and 105, so the indicator
		// never stays up after a success.
		LoadingHelper.dismissLoading();
	}

	@Override
	protected void onLoadStrError(String errorinfo, int tag) {
		if (refreshing) {
			refreshList.onRefreshComplete();
			refreshing = false;
		}
		showLong(errorinfo);
		LoadingHelper.dismissLoading();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_back:
			finish();
			break;
		}
	}

}
