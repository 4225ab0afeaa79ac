/*
 * Lists the investors of the project named by the "oid" extra, in a RecyclerView inside a swipe
 * layout with pull-to-refresh and load-more. A refresh calls loadFirstPage and a load-more calls
 * loadNextPage. Each sends its own API request and passes this activity to a separate callback
 * object that handles the reply. stopLoading clears both spinner states and runs on any request
 * error. Fields such as investors, page, menuItems and dialogBuilder are package-visible, so
 * classes in the same package can reach them.
 */
package com.cylezo.credit.credit.ptop;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cylezo.credit.credit.adapter.InvestorAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;

import ren.android.ddle.R;

public class BidPersonActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

	private SwipeToLoadLayout swipeLayout;
	private String objectId;
	ArrayList investors = new ArrayList();
	InvestorAdapter investorAdapter;
	AlertDialog.Builder dialogBuilder;
	CharSequence[] menuItems = new CharSequence[]{"进入个人空间", "对话", "查看出借详情"};

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_activity_p2p_bid_person);
		initViews();
		loadFirstPage();
	}

	/**
	 * Page counter sent as "n" by loadNextPage; initViews sets it to 0, and nothing in this class
	 * changes it after that.
	 */
	int page;

	private void initViews () {
		if (getIntent().hasExtra("oid")) {
			objectId = getIntent().getStringExtra("oid");
		} else {
			showLong("查询失败");
			finish();
		}
		setTextValue(R.id.tv_title, "已有投资人");
		page = 0;
		dialogBuilder = new AlertDialog.Builder(this);
		swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setOnLoadMoreListener(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// LoadMoreListener is given the swipe layout, which ties list scrolling to the layout's
		// load-more handling.
		recyclerView.addOnScrollListener(new LoadMoreListener(swipeLayout));
		investorAdapter = new InvestorAdapter(this, investors);
		recyclerView.setAdapter(investorAdapter);
		investorAdapter.setOnItemClickListener(new BidPersonItemClickListener(this));
		findViewById(R.id.ll_back).setOnClickListener(new BidPersonBackListener(this));
	}

	@Override
	protected void onLoadStrError (String errmsg, int requestCode) {
		stopLoading();
	}

	@Override
	public void onRefresh () {
		loadFirstPage();
	}

	@Override
	public void onLoadMore () {
		loadNextPage();
	}

	private void loadFirstPage () {
		String[] keys = {"mod", "action", "obj_id"};
		String[] values = {"p2pbidlist", "index", objectId};
		getHtmlFromServer(AppConfig.apiUrl, keys, values,
				new BidPersonFirstPageCallback(this));
	}

	private void loadNextPage () {
		String[] keys = {"mod", "action", "obj_id", "n"};
		// The page is sent as a decimal string; for example, 2 becomes "2".
		String[] values = {"p2pbidlist", "getmore", objectId, page + ""};
		getHtmlFromServer(AppConfig.apiUrl, keys, values,
				new BidPersonNextPageCallback(this));
	}

	/**
	 * Both flags are cleared because either a refresh or a load-more may have started a spinner,
	 * and the error callback does not say which one.
	 */
	public void stopLoading () {
		swipeLayout.setRefreshing(false);
		swipeLayout.setLoadingMore(false);
	}
}
