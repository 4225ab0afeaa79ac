/*
 * Shows the user's followed goods in a pull-to-refresh grid and lets them unfollow one. initView
 * inflates the layout, wires the listener classes, then requests the first page (code 101).
 * Reaching the last cell requests the next page (102), and a long press opens a confirm dialog
 * whose positive button sends a delete (103). Replies come back through onHttpResult or
 * onHttpError, which share page, items and the loading flag with the listener classes in this
 * package.
 */
package com.cylezo.ddle.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.adapter.FollowGoodsAdapter;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.AlertDialogBuilder;

import java.util.ArrayList;

import ren.android.ddle.R;

public class CareGoodsFragment extends BaseFragment {

	public static String className = "com.cylezo.ddle.fragment.DealsFragmentAll";

	/**
	 * Sent as n by loadMoreGoods; reset to 1 by each first-page reply and raised by one per
	 * load-more reply, so n=1 is sent and success makes it 2.
	 */
	private int page;
	private ArrayList items = new ArrayList();
	PullToRefreshGridView gridView;
	FollowGoodsAdapter adapter;
	/**
	 * True while a pull or load-more is pending; set by the listeners and cleared by either HTTP
	 * callback. It is boxed, so reading it before initView assigns false would throw.
	 */
	Boolean loading;

	@Override
	public void initView() {
		getRootLayout().addView(
				getInflater().inflate(R.layout.fragment_care_goods, null),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		loading = false;
		page = 1;

		initGridView();
		loadGoods();
	}

	@Override
	public void initData() {
	}

	private void initGridView() {
		gridView = (PullToRefreshGridView) findView(R.id.lv_care_goods);

		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.z_wuxinxi, null);
		((TextView) emptyView.findViewById(R.id.tv_wuxinxi)).setText("您还没有关注的商品");
		gridView.setEmptyView(emptyView);
		
		adapter = new FollowGoodsAdapter(getActivity(), items);
		gridView.setAdapter(adapter);
		gridView.setMode(Mode.PULL_FROM_START);
		gridView.setOnRefreshListener(new CareGoodsRefreshListener(this));

		gridView.getRefreshableView()
				.setOnItemClickListener(new CareGoodsItemClickListener(this));

		gridView.getRefreshableView()
				.setOnItemLongClickListener(new CareGoodsItemLongClickListener(this));
		
		gridView.setOnLastItemVisibleListener(new CareGoodsLastItemListener(this));
	    
	}

	/**
	 * 加载数据
	 */
	final void loadGoods() {
		String[] keys = { "mod", "action", "uid", "u_token" };
		String[] values = { "myinfo", "caregood", AppHelper.getUserPrefs().getUserIdValue(), AppHelper.getUserPrefs().getToken() };
		sendRequest(AppConfig.shopApiUrl, keys, values, 101);
		LoadingHelper.showLoading(getActivity());
	}

	/**
	 * 加载更多数据
	 */
	final void loadMoreGoods() {
		String[] keys = { "mod", "action", "uid", "n", "u_token" };
		String[] values = { "myinfo", "caregoodmore", AppHelper.getUserPrefs().getUserIdValue(),
				"" + page, AppHelper.getUserPrefs().getToken() };
		sendRequest(AppConfig.shopApiUrl, keys, values, 102);
	}

	/**
	 * 返回结果
	 */
	@Override
	protected void onHttpResult(Httpbackdata backdata, int requestCode) {
		// Runs before the switch so the pull indicator stops and the next pull or load-more is
		// allowed, whatever the reply code.
		if (loading) {
			gridView.onRefreshComplete();
			loading = false;
		}
		switch (requestCode) {

		case 101:
			page = 1;
			items.clear();
			items.addAll(backdata.getDataListArray());
			adapter.notifyDataSetChanged();
			LoadingHelper.dismissLoading();
			break;

		case 102:
			page += 1;
			items.addAll(backdata.getDataListArray());
			adapter.notifyDataSetChanged();
			break;

		case 103:
			showToast("删除成功");
			LoadingHelper.dismissLoading();
			// Reloads from the first page so the removed item disappears; dismissLoading comes
			// first because loadGoods opens a new loading indicator.
			loadGoods();
			break;
		}

	}

	/**
	 * 返回错误
	 */
	@Override
	protected void onHttpError(String errorMsg, int requestCode) {
		// Page and items stay as they were, so a retried load-more resends the same n.
		if (loading) {
			gridView.onRefreshComplete();
			loading = false;
		}
		showToast(errorMsg);
		LoadingHelper.dismissLoading();
	}
	
	void showCancelDialog(final int position) {
		new AlertDialogBuilder(getActivity()).setTitle("提醒").setMessage("您确认要取消关注该宝贝吗？")
		.setPositiveButton("确认", new ConfirmDeleteGoodsListener(this, position))
		.setNegativeButton("取消", new CancelGoodsDialogListener(this))
		.create()
		.show();
	}
	
	void deleteGoods(int position) {
		String[] keys = { "mod", "action", "item_id", "type", "u_token" };
		// The item_id read from the adapter row at this position names the entry; type goods
		// separates this from the store delete, which uses the same action.
		String[] values = { "myinfo", "delcarestore", (String) adapter.getItemMap(position).get("item_id"), "goods", AppHelper.getUserPrefs().getToken() };
		sendRequest(AppConfig.shopApiUrl, keys, values, 103);
		LoadingHelper.showLoadingFromRoot(getActivity());
	}
}
