/*
 * Lists locked, in-transit fund records in a RecyclerView inside a SwipeToLoadLayout, with
 * pull-to-refresh and load-more. Flag 101 fetches the first page and replaces the items, and flag
 * 2 fetches more using the page counter and appends them. The items list is shared with
 * RecordAdapter and is changed in place before notifyDataSetChanged. Every reply, success or
 * error, stops both swipe indicators.
 */
package com.cylezo.credit.money;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cylezo.credit.credit.ptop.adapter.RecordAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;

import ren.android.ddle.R;

public class MoneyLockedActivity extends BaseActivity implements View.OnClickListener,
		OnRefreshListener, OnLoadMoreListener {


	private TextView titleView;
	private RecordAdapter adapter;
	private ArrayList items = new ArrayList();
	/**
	 * page counts the pages loaded: it is reset to 1 by each full load and goes up by one after
	 * each successful load-more.
	 */
	private int page;
	private SwipeToLoadLayout swipeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_locked);
		page = 1;
		initViews();
		loadLockRecords();

	}

	private void initViews() {

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("在途资金");

		findViewById(R.id.ll_back).setOnClickListener(this);

		swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.swipe_target);

		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setOnLoadMoreListener(this);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addOnScrollListener(new LoadMoreListener(swipeLayout));

		adapter = new RecordAdapter(this, items);

		final View v = LayoutInflater.from(this).inflate(R.layout.z_wuxinxi, null);
		adapter.setEmptyView(v);
		recyclerView.setAdapter(adapter);


	}


	private void loadLockRecords() {

		final String[] keys = new String[]{"mod", "action", "u_token"};
		final String[] values = new String[]{"p2pfund_lock_record", "index", getCreditToken()};
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 101);

	}

	private void loadMore() {

		final String[] keys = new String[]{"mod", "action", "u_token", "n"};
		// After the first load page is 1, so the first load-more sends n=1. On success page
		// becomes 2, and the next load-more sends n=2.
		final String[] values = new String[]{"p2pfund_lock_record", "getmore", getCreditToken(), page + ""};
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 2);

	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata data, int flag) {

		stopLoading();

		switch (flag) {

			case 101:

				LoadingHelper.dismissLoading();
				// A refresh resets the counter, so load-more after a refresh counts again from the
				// first page.
				page = 1;
				items.clear();
				items.addAll(data.getDataListArray());
				adapter.notifyDataSetChanged();
				break;


			case 2:

				// The counter only advances on success, so a failed load-more is retried with the
				// same n.
				page++;
				items.addAll(data.getDataListArray());
				adapter.notifyDataSetChanged();
				break;


		}
	}


	@Override
	protected void onLoadStrError(String errorMsg, int flag) {

		stopLoading();
		// On error the items are left unchanged.
		showLong(errorMsg);

	}


	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.ll_back:
				finish();
				break;
		}

	}



	@Override
	public void onLoadMore() {

		loadMore();

	}


	@Override
	public void onRefresh() {

		loadLockRecords();

	}

	/**
	 * Both indicators are cleared whichever request finished, since either gesture may be the one
	 * in progress.
	 */
	public void stopLoading() {

		swipeLayout.setRefreshing(false);
		swipeLayout.setLoadingMore(false);

	}
}
