package com.cylezo.credit.credit.bill.view.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cylezo.credit.base.BaseFragment;
import com.cylezo.credit.credit.bill.adapter.StageBillItemAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * One tab of the instalment orders (fq_order, "t" = the tab's type), with refresh and load-more.
 * The host may call loadData before the view exists, so the rows are kept here and shown once the
 * adapter is made.
 */
abstract class BillListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
	/** Non-empty pages received since the last first-page load, sent as "n" on load-more. */
	int page;
	boolean loaded;
	final ArrayList bills = new ArrayList();
	StageBillItemAdapter adapter;
	private SwipeToLoadLayout swipeLayout;

	/** "0" all, "1" being repaid, "2" repaid. */
	abstract String billType();

	@Override
	public void initView() {
		ViewGroup contentRoot = getRootLayout();
		View contentView = getInflater().inflate(R.layout.stage_bill_list, null);
		contentRoot.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		swipeLayout = (SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
		RecyclerView recyclerView = (RecyclerView) findView(R.id.swipe_target);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setOnLoadMoreListener(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.addOnScrollListener(new LoadMoreListener(swipeLayout));
		adapter = new StageBillItemAdapter(getActivity(), bills);
		adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.z_wuxinxi, null));
		adapter.setOnItemClickListener(new BillItemClickListener(this));
		recyclerView.setAdapter(adapter);
	}

	public void loadData() {
		loaded = true;
		String[] keys = {"mod", "action", "u_token", "t"};
		String[] values = {"fq_order", "index", AppHelper.getUserPrefs().getToken(), billType()};
		sendRequest(AppConfig.apiUrl, keys, values, new BillListCallback(this, true));
	}

	/** A tab shown for the first time loads its rows. */
	public void onPageShown() {
		if (!loaded) {
			loadData();
		}
	}

	@Override
	public void onRefresh() {
		loadData();
	}

	@Override
	public void onLoadMore() {
		String[] keys = {"mod", "action", "u_token", "t", "n"};
		String[] values = {"fq_order", "getmore", AppHelper.getUserPrefs().getToken(), billType(), page + ""};
		sendRequest(AppConfig.apiUrl, keys, values, new BillListCallback(this, false));
	}

	/** A first page replaces the rows; an empty page leaves page as it is. */
	final void showBills(ArrayList list, boolean firstPage) {
		stopRefreshing();
		if (firstPage) {
			page = 0;
			bills.clear();
		}
		if (list.size() > 0) {
			page++;
		}
		bills.addAll(list);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	final void stopRefreshing() {
		if (swipeLayout != null) {
			swipeLayout.setRefreshing(false);
			swipeLayout.setLoadingMore(false);
		}
	}
}
