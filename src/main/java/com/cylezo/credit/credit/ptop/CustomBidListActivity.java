/*
 * Shows a filtered project list. Every extra on the launching intent is forwarded as a request
 * parameter after the fixed mod, action and token keys. Code 101 loads the first page and replaces
 * the list, code 2 appends the next page and advances page, and code 37 answers a cancelled follow
 * by reloading the first page. Only for type "mycare" is a long-click listener added;
 * showCancelCareDialog confirms with the user and cancelCare sends the project's id. When
 * isRefreshing is true, either result callback ends the pull-to-refresh animation and clears the
 * flag.
 */
package com.cylezo.credit.credit.ptop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.credit.adapter.ProjectBidAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.AlertDialogBuilder;

import java.util.ArrayList;

import ren.android.ddle.R;

public class CustomBidListActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	PullToRefreshListView bidListView;
	private ArrayList bids = new ArrayList();
	ProjectBidAdapter bidAdapter;
	Boolean isRefreshing;
	private int page;
	private Bundle extras;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p_activity_bid_list);
		isRefreshing = false;
		// page counts the pages loaded so far. After the first page it is 1, so loadNextPage sends
		// n=1, and that reply raises page to 2.
		page = 1;
		initViews();
		loadFirstPage();
	}

	private void initViews () {
		titleView = (TextView)findViewById(R.id.tv_title);
		if (getIntent().hasExtra("title")) {
			titleView.setText(getIntent().getStringExtra("title"));
		} else {
			titleView.setText("项目列表");
		}
		findViewById(R.id.ll_back).setOnClickListener(this);
		bidListView = (PullToRefreshListView)findViewById(R.id.lv_bid_list);
		// Only pull-from-start is enabled; more pages come from the last-item-visible listener
		// rather than a bottom pull.
		bidListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		bidListView.setOnItemClickListener(new BidItemClickListener(this));
		if (getIntent().hasExtra("type")) {
			// "type" is itself an extra, so the requests below also send it to the server.
			if (getIntent().getStringExtra("type").equals("mycare")) {
				bidListView.getRefreshableView().setOnItemLongClickListener(new BidItemLongClickListener(this));
			}
		}

		bidListView.setOnRefreshListener(new BidRefreshListener(this));
		bidListView.setOnLastItemVisibleListener(new BidLoadMoreListener(this));
		bidAdapter = new ProjectBidAdapter(this, bids);
		bidListView.setAdapter(bidAdapter);
		LoadingHelper.showLoadingFromRoot(this);
	}

	final void loadFirstPage(){
		extras = getIntent().getExtras();
		// The arrays hold three fixed slots plus one per extra; for example, the extras "title"
		// and "type" give arrays of 5.
		int extraCount = extras.size();
		String[] keys = new String[extraCount + 3];
		String[] values = new String[extraCount + 3];
		keys[0] = "mod";
		keys[1] = "action";
		keys[2] = "u_token";
		values[0] = "p2pobjectlist";
		values[1] = "index";
		values[2] = AppHelper.getUserPrefs().getToken();
		// every intent extra is passed on as a request parameter
		int arrayIndex = 0;
		// Keys and values are written at the same index, so each name stays paired with its value.
		for (String key : extras.keySet()) {
			keys[arrayIndex + 3] = key;
			values[arrayIndex + 3] = extras.getString(key);
			arrayIndex++;
		}
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 101);
	}

	final void loadNextPage () {
		extras = getIntent().getExtras();
		int extraCount = extras.size();
		// Here there are four fixed slots, because the page number "n" comes before the token.
		String[] keys = new String[extraCount + 4];
		String[] values = new String[extraCount + 4];
		keys[0] = "mod";
		keys[1] = "action";
		keys[2] = "n";
		keys[3] = "u_token";
		values[0] = "p2pobjectlist";
		values[1] = "getmore";
		values[2] = page + "";
		values[3] = AppHelper.getUserPrefs().getToken();
		int arrayIndex = 0;
		for (String key : extras.keySet()) {
			keys[arrayIndex + 4] = key;
			values[arrayIndex + 4] = extras.getString(key);
			arrayIndex++;
		}
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 2);
	}


	@Override
	protected void onLoadStrSuccess (Httpbackdata httpback, int requestCode) {
		// Any reply ends a pending pull-to-refresh before its request code is handled.
		if (isRefreshing) {
			bidListView.onRefreshComplete();
			isRefreshing = false;
		}
		switch (requestCode) {
			case 101:
				// Resetting to 1 makes a pull-to-refresh restart paging from the first page.
				page = 1;
				bids.clear();
				bids.addAll(httpback.getDataListArray());
				bidAdapter.notifyDataSetChanged();
				break;
			case 2:
				page++;
				bids.addAll(httpback.getDataListArray());
				bidAdapter.notifyDataSetChanged();
				break;
			case 37:
				// Reloads the first page after a follow is cancelled, so the list matches the
				// server.
				loadFirstPage();
				break;
		}
		LoadingHelper.dismissLoading();
	}

	@Override
	protected void onLoadStrError (String errmsg, int requestCode) {
		if (isRefreshing) {
			bidListView.onRefreshComplete();
			isRefreshing = false;
		}
		showLong(errmsg);
		LoadingHelper.dismissLoading();
	}

	@Override
	public void onClick (View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
		}
	}

	final void showCancelCareDialog(final int pos){
		new AlertDialogBuilder(this)
				.setTitle("提 示")
				.setMessage("您确定要取消对此项目的关注吗？")
				.setPositiveButton("确 定", new DeleteConfirmListener(this, pos))
				.setNegativeButton("取 消", new DialogCancelListener(this)).create()
				.show();
	}

	final void cancelCare(int pos){
		String[] keys = {"mod", "action", "obj_id", "u_token"};
		// The adapter's entry at pos must hold a String under "id"; it is sent as obj_id, and the
		// reply comes back as code 37.
		String[] values = {"p2pdelmycare", "index", (String)bidAdapter.getBid(pos).get("id"), AppHelper.getUserPrefs().getToken()};
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 37);
	}
}
