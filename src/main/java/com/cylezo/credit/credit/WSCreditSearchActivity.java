/*
 * Searches bids by keyword and shows the results in a recycler list with load-more paging. The
 * search button resets the page and sid to zero and sends the keyword, or opens login when no user
 * is logged in. Later pages are requested from the load-more gesture, guarded by needLoad. Replies
 * go to SearchResultCallback. Errors reach onLoadStrError, which reopens load-more and empties the
 * list when the first page failed.
 */
package com.cylezo.credit.credit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cylezo.credit.credit.adapter.BidListAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.register.LoginActivity;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * 搜索
 */
public class WSCreditSearchActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener {
	
	private final int  startPage = 1;   
	String sid = "0";      //标的id
	int pageNum = 0;     //数据页面
	ArrayList items = new ArrayList();  //数据集合	
	/**
	 * needLoad lets each load-more gesture send one request. Only a reply (SearchResultCallback or
	 * onLoadStrError) sets it back to true.
	 */
	boolean needLoad = true;
	boolean canLoadMore = true;
	private boolean searchPending = false;
	String keyword = "";
	EditText searchEdit;
	BidListAdapter searchAdapter;	
	SwipeToLoadLayout swipeLayout;  // 下拉刷新容器控件
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wscf_ss);
		initViews();
	}
	
	/**
	 * 设置各种控件属性
	 */
	private void initViews() {		
			
		setTextValue(R.id.tv_title, "搜索");		
		setMultiOnClickListener(R.id.img_back, R.id.tv_search);			
		searchEdit = (EditText) findViewById(R.id.et_search);
		swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		RecyclerView view = (RecyclerView) findViewById(R.id.swipe_target);
		
		// Refresh and load-more start disabled. Load-more is switched on only once a reply arrives.
		swipeLayout.setRefreshEnabled(false);
		swipeLayout.setLoadMoreEnabled(false);
		swipeLayout.setOnLoadMoreListener(this);	
		view.setLayoutManager(new LinearLayoutManager(this));
		
		// The scroll listener is given swipeLayout, tying list scrolling to the layout whose
		// load-more callback is this activity.
		view.addOnScrollListener(new LoadMoreListener(swipeLayout));
		// The adapter holds the same items list that onLoadStrError clears, so clearing and
		// notifying empties the shown results.
		searchAdapter = new BidListAdapter(this, items);			
		view.setAdapter(searchAdapter);
		
		searchAdapter.setOnItemClickListener(new SearchItemClickListener(this));
	}
		
	/**
	 * Sends the search with the current keyword, sid and page number n, hands the reply to a new
	 * SearchResultCallback and shows the loading indicator.
	 */
	private void loadData() {		
		String[] pkeys = new String[]{"mod", "action", "keyword", "sid", "u_token","n"};
		String[] pvalues = new String[]{"p2pobjectlist", "search", keyword, sid, AppHelper.getUserPrefs().getUToken(),pageNum+""};
		this.getHtmlFromServer(AppConfig.apiUrl, pkeys, pvalues, new SearchResultCallback(this));
		LoadingHelper.showLoadingInContext(this);
	}
	
	@Override
	public void onLoadMore() {
		// While needLoad is false, a load-more gesture made before the reply is dropped, so each
		// page is requested once.
		if (needLoad) {
			loadData();
			needLoad = false;
		}
	}
	
	@Override
	protected void onLoadStrError(String str, int requestCode) {
		LoadingHelper.dismissLoading();
		swipeLayout.setLoadMoreEnabled(true);
		finishLoadMore();
		needLoad = true;	
		canLoadMore = true;
		if (pageNum == 0) {
			items.clear();
			searchAdapter.notifyDataSetChanged();
		}
		// The message is shown only when requestCode is -1.
		if (-requestCode == 1)
			showLong(str);
	}
	
	@Override
	protected void onLoadStrSuccess(Httpbackdata data, int requestCode) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				finish();
				break;
			case R.id.tv_search:
				// Resetting pageNum and sid here makes each new search start from the first page.
				pageNum = 0;
				sid = "0";
				if (AppHelper.isLoggedIn()) {
					keyword = searchEdit.getText().toString().trim();
					loadData();
					searchPending = false;
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;
		}
	}

	public void finishLoadMore() {
		swipeLayout.setLoadingMore(false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is written as 101 + 101 (202) and the result code as 200 + 3 (203);
		// only that pair reloads the current search.
		if (requestCode == 101 + 101 && resultCode == 200 + 3) {
			loadData();
			searchPending = true;
		} else if (resultCode == 101) {
			sid = "0";
			swipeLayout.setLoadMoreEnabled(false);
		} else {
			sid = "0";
			swipeLayout.setLoadMoreEnabled(false);
		}
	}
}
