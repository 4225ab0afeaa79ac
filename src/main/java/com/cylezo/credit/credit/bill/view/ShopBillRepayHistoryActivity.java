/*
 * Repayment history list with pull-to-refresh and load-more. Both gestures send a request through
 * getHtmlFromServer tagged with a type, and both responses come back in onLoadStrSuccess, where
 * they are handled identically. Whether a result replaces or extends the list is decided by page
 * alone: zero means first page and clears the list. Either response, success or error, first stops
 * both spinners.
 */
package com.cylezo.credit.credit.bill.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cylezo.credit.credit.bill.adapter.PaymentHistoryAdapter;
import com.cylezo.credit.credit.bill.bean.Bill;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import ren.android.ddle.R;

/**
 * 还款记录
 */
public class ShopBillRepayHistoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

	/**
	 * Request tags passed to getHtmlFromServer and matched in onLoadStrSuccess to tell a
	 * first-page response from a load-more response.
	 */
	private final int refreshType = 1;
	private final int loadMoreType = 2;
	/**
	 * Count of non-empty pages received since the last first-page load; sent as "n" when loading
	 * more and read by showRecords to decide whether to clear.
	 */
	private int page = 0;

	private SwipeToLoadLayout swipeLayout;
	private PaymentHistoryAdapter adapter;
	private ArrayList items = new ArrayList();
	private List<Bill> records;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stage_paymentrecord);
		initViews();

		loadFirstPage();
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_title)).setText("还款记录");
		findViewById(R.id.ll_back).setOnClickListener(new ShopBillRepayHistoryBackListener(this));

		records = new ArrayList<Bill>();
		adapter = new PaymentHistoryAdapter(ShopBillRepayHistoryActivity.this, records);

		swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		RecyclerView swipeTarget = (RecyclerView) findViewById(R.id.swipe_target);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setOnLoadMoreListener(this);
		swipeTarget.setLayoutManager(new LinearLayoutManager(this));
		// The scroll listener receives the swipe layout, so load-more is triggered through the
		// layout and reaches onLoadMore below.
		swipeTarget.addOnScrollListener(new LoadMoreListener(swipeLayout));
		View empty = LayoutInflater.from(this).inflate(R.layout.z_wuxinxi, null);
		adapter.setEmptyView(empty);
		swipeTarget.setAdapter(adapter);
	}

	private void loadFirstPage() {
		// Resetting page here, before the response arrives, is what makes showRecords clear the
		// old rows when this first page comes back.
		page = 0;
		String[] keys = new String[] { "mod", "action", "u_token" };
		String[] values = new String[] { "fq_record", "index", AppHelper.getUserPrefs().getUserToken() };
		getHtmlFromServer(AppConfig.apiUrl, keys, values, refreshType);
	}

	private void loadNextPage() {
		String[] keys = new String[] { "mod", "action", "u_token", "n" };
		// page is sent as the "n" parameter; after two non-empty pages it is "2".
		String[] values = new String[] { "fq_record", "getmore", AppHelper.getUserPrefs().getUserToken(), page + "" };
		getHtmlFromServer(AppConfig.apiUrl, keys, values, loadMoreType);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata httpbackdata, int type) {
		super.onLoadStrSuccess(httpbackdata, type);
		// Both spinners are stopped regardless of which request finished, since only one of them
		// can be running.
		stopRefreshing();
		switch (type) {
		case refreshType:
			// Both branches go through showRecords; the choice between replacing and appending is
			// made there from page, not from type.
			showRecords(BeanFactory.getBeanList(httpbackdata.getDataListArray(), Bill.class));
			break;
		case loadMoreType:
			showRecords(BeanFactory.getBeanList(httpbackdata.getDataListArray(), Bill.class));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onLoadStrError(String info, int type) {
		super.onLoadStrError(info, type);
		stopRefreshing();
		// The error text from the server is shown to the user as a long toast.
		showLong(info);
	}

	/**
	 * Example: a first load returns 10 rows, page goes 0 to 1 and the list holds 10; a load-more
	 * with n=1 returns 5, page goes to 2 and the list holds 15; an empty load-more leaves page at
	 * 2, so the next attempt asks for the same page again.
	 */
	private void showRecords(ArrayList arrayList) {
		if (page == 0) {
			records.clear();
		}
		if (arrayList.size() > 0) {
			page++;
		}
		records.addAll(arrayList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		loadFirstPage();
	}

	@Override
	public void onLoadMore() {
		loadNextPage();
	}

	public void stopRefreshing() {
		swipeLayout.setRefreshing(false);
		swipeLayout.setLoadingMore(false);
	}
}
