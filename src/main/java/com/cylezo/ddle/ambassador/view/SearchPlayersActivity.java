/*
 * Player search screen. A keyword from the launching intent or the search box is sent as a search
 * request, and further pages come from searchMore requests when the list is pulled up. Both
 * replies arrive in onLoadStrSuccess and are told apart by request code: a search replaces the
 * results and a load-more appends to them. Pull-to-refresh repeats the search from the first page,
 * and every reply or error clears both loading indicators.
 */
package com.cylezo.ddle.ambassador.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.ambassador.adapter.SearchArtistAdapter;
import com.cylezo.ddle.ambassador.bean.Artist;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.view.DividerDecoration;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;

import ren.android.ddle.R;

public class SearchPlayersActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener,
		OnLoadMoreListener {
	private EditText searchInput;
	/**
	 * Must differ from searchRequestCode so onLoadStrSuccess can tell the two kinds of reply
	 * apart.
	 */
	private final int moreRequestCode = 1117;
	private final int searchRequestCode = 10;
	private SwipeToLoadLayout refreshLayout;
	RecyclerView recyclerView;
	private ArrayList rawData = new ArrayList();
	ArrayList artists = new ArrayList();
	private SearchArtistAdapter adapter;
	/**
	 * Page cursor sent as n. A search resets it to 1, and only a non-empty load-more reply
	 * increments it. After a search the first load-more sends n=1; if rows come back it becomes 2,
	 * but an empty reply leaves it at 1, so the next load-more sends n=1 again.
	 */
	private int page;
	private String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.amb_searchplayer_layout);
		// initViews must run first because it reads the intent keyword and sets refreshLayout,
		// which stopLoading uses when the reply arrives.
		initViews();
		search();
	}

	private void search() {
		page = 1;
		// Without a keyword the search falls back to a default one
		if (TextUtils.isEmpty(keyword)) {
			keyword = "tongji";
		}
		String[] key = new String[] { "mod", "action", "name" };
		String[] value = new String[] { "ds_list", "search", keyword };
		getHtmlFromServer(AppConfig.apiUrl, key, value, searchRequestCode);
	}

	private void searchMore() {
		String[] key = new String[] { "mod", "action", "name", "n" };
		String[] value = new String[] { "ds_list", "searchMore", keyword, page + "" };
		getHtmlFromServer(AppConfig.apiUrl, key, value, moreRequestCode);
	}

	private void initViews() {
		// A missing info extra leaves keyword null, and search treats null the same as empty.
		keyword = getIntent().getStringExtra("info");
		setTextValue(R.id.tv_title, "搜索");
		searchInput = (EditText) findViewById(R.id.et_sh_sousuo);
		if (!TextUtils.isEmpty(keyword)) {
			searchInput.setText(keyword);
			searchInput.setSelection(keyword.length());
		}
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.img_sousuo_btn).setOnClickListener(this);
		refreshLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadMoreListener(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addOnScrollListener(new LoadMoreListener(refreshLayout));
		recyclerView.addItemDecoration(new DividerDecoration(this, 0, 1, getResources().getColor(
				R.color.light_divider_line)));
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata data, int requestCode) {
		switch (requestCode) {
		case searchRequestCode:
			stopLoading();
			rawData.clear();
			rawData.addAll(data.getDataListArray());
			System.out.println(rawData.size() + ":datasize");
			if (artists != null) {
				artists.clear();
			}
			// The old list is emptied and then replaced by a new bean list built from this reply.
			artists = BeanFactory.getBeanList(rawData, Artist.class);
			if (adapter == null) {
				adapter = new SearchArtistAdapter(this, artists);
				adapter.setEmptyView(View.inflate(this, R.layout.common_empty_alert, null));
				recyclerView.setAdapter(adapter);
			} else {
				adapter.setItems(artists);
			}
			// The click listener is attached again on every search reply, whether the adapter is
			// new or reused.
			adapter.setOnItemClickListener(new SearchResultClickListener(this));
			break;
		case moreRequestCode:
			stopLoading();
			// An empty page changes nothing: page stays put and the list keeps its rows.
			if (data.getDataListArray().size() > 0) {
				page++;
				rawData.clear();
				rawData.addAll(data.getDataListArray());
				artists.addAll(BeanFactory.getBeanList(rawData, Artist.class));
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	protected void onLoadStrError(String result, int requestCode) {
		// The server message is shown and both indicators stop; page and list stay as they were.
		showLong(result);
		stopLoading();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.img_sousuo_btn:
			// An empty entry still sets keyword to an empty string before the check returns, so a
			// later refresh searches with the default keyword.
			keyword = searchInput.getText().toString().trim();
			if (TextUtils.isEmpty(keyword)) {
				showLong("搜索内容不能为空");
				return;
			}
			search();
			break;
		}
	}

	@Override
	public void onLoadMore() {
		searchMore();
	}

	@Override
	public void onRefresh() {
		search();
	}

	/**
	 * Both indicators are cleared because a reply does not record whether a refresh or a load-more
	 * started it.
	 */
	public void stopLoading() {
		refreshLayout.setRefreshing(false);
		refreshLayout.setLoadingMore(false);
	}
}
