/*
 * Lists the contest players of one province in a pull-to-refresh and load-more list. A refresh (on
 * create or on pull down) asks for the first page and replaces the list; load-more asks for page
 * pageIndex and appends. pageIndex advances only after a successful load-more, so a failed
 * load-more sends the same number again on retry. Both replies clear the swipe layout's spinners.
 */
package com.cylezo.ddle.ambassador.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.ambassador.adapter.ArtistListAdapter;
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

public class PlayersByProvinceActivity extends BaseActivity implements OnClickListener, OnRefreshListener,
		OnLoadMoreListener {
	private String provinceId;
	private ArtistListAdapter playerAdapter;
	RecyclerView recyclerView;
	ArrayList players = new ArrayList<Artist> ();
	private SwipeToLoadLayout swipeLayout;
	/**
	 * After a refresh it is 1: the first load-more sends n=1, success moves it to 2, and the next
	 * load-more sends n=2.
	 */
	private int pageIndex;
	private final int loadMoreRequestCode = 1117;
	private final int refreshRequestCode = 10;

	@Override
	protected void onCreate (final Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		setContentView (R.layout.amb_playersbyprovince_list_layout);
		initViews ();
		loadFirstPage ();
	}

	/**
	 * The refresh request sends no page number; resetting pageIndex here restarts paging after a
	 * pull down.
	 */
	private void loadFirstPage () {
		pageIndex = 1;
		final String[] names = { "mod", "action", "province_id" };
		final String[] values = { "ds_list", "search", provinceId };
		getHtmlFromServer (AppConfig.apiUrl, names, values, refreshRequestCode);
	}

	private void loadNextPage () {
		final String[] names = { "mod", "action", "province_id", "n" };
		final String[] values = { "ds_list", "searchMore", provinceId, pageIndex + "" };
		getHtmlFromServer (AppConfig.apiUrl, names, values, loadMoreRequestCode);
	}

	private void initViews () {
		final String title = getIntent ().getStringExtra ("name");
		((TextView) findViewById (R.id.tv_title)).setText (title + "参赛者");
		// The province id from the intent is sent with every request this screen makes.
		provinceId = getIntent ().getStringExtra ("province_id");
		findViewById (R.id.ll_back).setOnClickListener (this);
		swipeLayout = (SwipeToLoadLayout) findViewById (R.id.swipeToLoadLayout);
		recyclerView = (RecyclerView) findViewById (R.id.swipe_target);
		swipeLayout.setOnRefreshListener (this);
		swipeLayout.setOnLoadMoreListener (this);
		recyclerView.setLayoutManager (new LinearLayoutManager (this));
		// Scrolling near the end triggers the layout's load-more, which calls onLoadMore.
		recyclerView.addOnScrollListener (new LoadMoreListener (swipeLayout));
		recyclerView.addItemDecoration (new DividerDecoration (this, 0, 1, getResources ().getColor (
				R.color.light_divider_line)));
		playerAdapter = new ArtistListAdapter (this, players);
		// The empty view appears when no players are loaded.
		playerAdapter.setEmptyView (View.inflate (this, R.layout.common_empty_alert, null));
		recyclerView.setAdapter (playerAdapter);
		playerAdapter.setOnItemClickListener (new ProvinceArtistClickListener (this));
	}

	@Override
	protected void onLoadStrSuccess (final Httpbackdata mHttpbackdata, final int requestCode) {
		// Spinners are cleared before the reply is handled, whichever request it answers.
		hideRefreshing ();
		switch (requestCode) {
		case refreshRequestCode:
			// A refresh replaces the whole list, dropping pages appended earlier.
			players.clear ();
			players = BeanFactory.getBeanList (mHttpbackdata.getDataListArray (), Artist.class);
			playerAdapter.setItems (players);
			break;
		case loadMoreRequestCode:
			// Incremented only on success, so the next load-more asks for the following page.
			pageIndex++;
			players.addAll (BeanFactory.getBeanList (mHttpbackdata.getDataListArray (), Artist.class));
			playerAdapter.setItems (players);
			break;
		}
	}

	@Override
	protected void onLoadStrError (final String msg, final int requestCode) {
		// On failure pageIndex stays the same, so the retry asks for the same page.
		showLong (msg);
		hideRefreshing ();
	}

	@Override
	public void onClick (final View v) {
		switch (v.getId ()) {
		case R.id.ll_back:
			finish ();
			break;
		}
	}

	@Override
	public void onLoadMore () {
		loadNextPage ();
	}

	@Override
	public void onRefresh () {
		loadFirstPage ();
	}

	/**
	 * Stops both the refresh and the load-more spinner, since either request may have started one.
	 */
	public void hideRefreshing () {
		swipeLayout.setRefreshing (false);
		swipeLayout.setLoadingMore (false);
	}
}
