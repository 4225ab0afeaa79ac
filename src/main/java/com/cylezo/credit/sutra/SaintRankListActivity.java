/*
 * Shows a paged ranking list for the book whose id arrives as the bid extra. onCreate requests
 * page 0 through a SaintController, which reports back to showItems or showMessage. The
 * pull-to-refresh and last-item listeners are given this activity, and pageIndex counts the
 * non-empty pages received so far.
 */
package com.cylezo.credit.sutra;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.base.BaseHttpActivity;
import com.cylezo.credit.sutra.adapter.SaintRankAdapter;
import com.cylezo.credit.sutra.bridge.SaintController;
import com.cylezo.credit.sutra.callback.TitledListCallback;
import com.cylezo.credit.sutra.loader.SaintLoader;

import java.util.ArrayList;

import ren.android.ddle.R;

public class SaintRankListActivity extends BaseHttpActivity implements
		View.OnClickListener, TitledListCallback {
	private ArrayList saints = new ArrayList();
	private String bookId = "";
	private SaintRankAdapter rankAdapter;
	PullToRefreshListView listView;
	boolean loading = false;
	int pageIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bookId = getIntent().getStringExtra("bid");
		setContentView(R.layout.fj_saintlistlayout);
		initViews();
		requestSaints(pageIndex);
	}

	void requestSaints(int pageIndex) {
		// A new controller is made for each request and carries the page index to load.
		SaintController saintController = new SaintController(this,
				SaintLoader.newInstance(), pageIndex);
		saintController.loadSaints(bookId);
	}

	private void initViews() {
		findViewById(R.id.img_hanhui).setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.lv_saints);
		rankAdapter = new SaintRankAdapter(saints);

		listView.setAdapter(rankAdapter);
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new SaintRankRefreshListener(this));
		listView.setOnLastItemVisibleListener(new SaintRankLoadMoreListener(
				this));
	}

	@Override
	public void showItems(ArrayList items, String title) {
		if (loading) {
			listView.onRefreshComplete();
			loading = false;
		}
		setTextValue(R.id.tv_xm_name, title);
		// Page 0 replaces the list and later pages append. For example, two replies of 10 items
		// move pageIndex from 0 to 2 and leave 20 rows, while an empty reply leaves pageIndex as
		// is and shows a notice.
		if (pageIndex == 0) {
			saints.clear();
		}
		if (items.size() > 0) {
			pageIndex++;
		} else {
			showLong("没有更多了~");
		}
		saints.addAll(items);
		rankAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_hanhui:
			finish();
			break;
		}
	}

	@Override
	public void showMessage(String error) {
		// Errors are shown only while a refresh is in progress; otherwise they are dropped.
		if (loading) {
			listView.onRefreshComplete();
			loading = false;
			showLong(error);
		}
	}
}
