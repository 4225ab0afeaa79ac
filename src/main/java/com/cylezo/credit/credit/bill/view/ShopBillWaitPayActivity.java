/*
 * Screen listing bills waiting to be paid, with selection, a running total and repayment. The
 * first-page request returns the balance ("fund") along with the bills; load-more returns bills
 * only. Both responses pass through parseBills into showBills, which uses loaded to decide between
 * replacing and appending. Selection lives on each Bill2; the select-all checkbox, the total and
 * the adapter are resynced through updateTotal. A successful repayment reloads the first page.
 */
package com.cylezo.credit.credit.bill.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cylezo.credit.credit.bill.adapter.SelectBillAdapter;
import com.cylezo.credit.credit.bill.bean.Bill2;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.MoneyParser;
import com.cylezo.ddle.view.MessageDialog;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ren.android.ddle.R;

/**
 * 待还款
 */
public class ShopBillWaitPayActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeLayout;
	@Bind(R.id.tv_total_amount)
	TextView tv_total_amount;
	@Bind(R.id.ck_total)
	CheckBox ck_total;
	/**
	 * Balance from the last first-page response; written by ShopBillWaitPayFundCallback and passed
	 * to the adapter on every showBills.
	 */
	double balance;

	private SelectBillAdapter adapter;
	private List<Bill2> bills;
	/**
	 * Filter sent as "day" in both list requests; read from the intent extra keyed by this class's
	 * name and may be null if no extra was supplied.
	 */
	private String day;
	/**
	 * False while a first-page request is pending and true for load-more, so showBills knows
	 * whether to clear the list.
	 */
	private boolean loaded = false;
	/** Non-empty pages shown since the last first-page load, sent as "n" on load-more. */
	private int page;
	/**
	 * Latest insufficient-balance dialog; the recharge and dismiss listeners read this field when
	 * clicked, so they act on whichever dialog was shown last.
	 */
	MessageDialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stage_paymenthistory);
		initViews();

		loadFirstPage();
	}

	private void initViews() {
		ButterKnife.bind(this);
		day = getIntent().getStringExtra(ShopBillWaitPayActivity.class.getName());
		setTextValue(R.id.tv_title, "待还款");
		setTextValue(R.id.tv_total_closing, "立即还款");
		setTextValue(R.id.tv_type, "余额:");
		setMultiOnClickListener(R.id.tv_title_refrash, R.id.tv_total_closing, R.id.ll_back,R.id.ck_total);

		bills = new ArrayList<Bill2>();
		RecyclerView target = (RecyclerView) findViewById(R.id.swipe_target);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setOnLoadMoreListener(this);

		target.setLayoutManager(new LinearLayoutManager(this));
		View empty = LayoutInflater.from(this).inflate(R.layout.common_empty_alert, null);
		target.addOnScrollListener(new LoadMoreListener(swipeLayout));
		adapter = new SelectBillAdapter(ShopBillWaitPayActivity.this, bills);
		adapter.setEmptyView(empty);
		target.setAdapter(adapter);
	}

	@Override
	public void onRefresh() {
		loadFirstPage();
	}

	@Override
	public void onLoadMore() {
		loadNextPage();
	}

	/**
	 * Package-private so the repay callback can reload the list after a successful repayment.
	 */
	final void loadFirstPage() {
		loaded = false;
		String[] keys = { "mod", "action","day", "u_token" };
		String[] values = { "fq_list", "index",day, AppHelper.getUserPrefs().getUserToken() };
		// The fund callback also refreshes balance and the balance label, which the load-more
		// callback does not.
		getHtmlFromServer(AppConfig.apiUrl, keys, values, new ShopBillWaitPayFundCallback(this));
	}

	private void loadNextPage() {
		loaded = true;
		String[] keys = { "mod", "action","day", "u_token", "n" };
		String[] values = { "fq_list", "getmore",day, AppHelper.getUserPrefs().getUserToken(), page + "" };
		getHtmlFromServer(AppConfig.apiUrl, keys, values, new ShopBillWaitPayListCallback(this));
	}

	private void submitRepayment() {
		if(bills==null||bills.size()==0){
			showLong("亲，没有任何要还的款项哦~");
			return;
		}
		String[] keys = { "mod", "action", "u_token", "objids" };
		// Repayment is authorised with getCreditToken, while the list requests use the user token;
		// objids is the comma-joined id list of selected bills.
		String[] values = { "fq_repayment", "mulityRepayment", getCreditToken(), getSelectedIds() };
		getHtmlFromServer(AppConfig.apiUrl, keys, values, new ShopBillWaitPayRepayCallback(this));
	}

	@Override
	protected void onLoadStrError(String info, int type) {
		super.onLoadStrError(info, type);
		// Only the spinners are stopped here; no list or selection state changes on error.
		stopRefreshing();
	}

	public void stopRefreshing() {
		swipeLayout.setRefreshing(false);
		swipeLayout.setLoadingMore(false);
	}

	/**
	 * Builds one unselected Bill2 per row map; Double.valueOf throws if a row's month_pay is
	 * missing or not a number, so one bad row fails the whole page.
	 */
	final ArrayList parseBills(ArrayList array) {
		ArrayList<Bill2> bills = new ArrayList<Bill2>();
		for (HashMap<String, String> map : (ArrayList<HashMap<String, String>>) array) {
			Bill2 b = new Bill2();
			b.setId(map.get("id"));
			b.setIsselect(false);
			b.setMoney(Double.valueOf(map.get("month_pay")));
			b.setU_avatar(map.get("u_avatar"));
			b.setStatus(map.get("status"));
			b.setSubject(map.get("subject"));
			b.setTime(map.get("time"));
			bills.add(b);
		}
		return bills;
	}

	/**
	 * Example: a first page of 4 bills clears the list, sets page to 0 and then to 1; a load-more
	 * of 3 appends to give 7 and page 2; an empty load-more adds nothing and leaves page
	 * unchanged.
	 */
	final void showBills(ArrayList array) {
		if (!loaded) {
			bills.clear();
			// page is reset when the response arrives rather than when the request is sent, so a
			// load-more issued before the first page returns still sends the old count.
			page = 0;
		}
		if (array.size() > 0) {
			page++;
		}
		bills.addAll(array);
		adapter.setBalance(balance);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.tv_title_refrash:
			adapter.showInsufficientBalanceDialog();
			break;
		// A CheckBox has already toggled when onClick runs, so isChecked gives the new state. If
		// select-all is refused for lack of balance, updateTotal sets the box back to unchecked.
		case R.id.ck_total:
			Logger.error("点击","" + ck_total.isChecked());
			if (!ck_total.isChecked()) {
				this.deselectAll();
			} else if (isBalanceEnough()) {
				selectAll();
			}
			updateTotal();
			break;
		case R.id.tv_total_closing:
			// Repayment is submitted only when at least one bill is selected; otherwise a hint is
			// shown and no request is sent.
			if (hasSelection()) {
				submitRepayment();
			} else {
				showLong("您什么都没选哦~");
			}
			break;
		}
	}

	/**
	 * Recomputes the total from the adapter's selection, shows it prefixed with ￥, and resyncs the
	 * select-all box and the rows; with an empty list isAllSelected is true, so the box shows
	 * checked.
	 */
	public void updateTotal() {
		double total = adapter.getSelectedTotal();
		tv_total_amount.setText("￥" + MoneyParser.format(total));
		ck_total.setChecked(isAllSelected());
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sums every bill, selected or not; example: balance 100 with bills 60 and 50 gives 110, so
	 * the dialog shows and false is returned, while balance 110 passes because the test is
	 * strictly less than.
	 */
	public boolean isBalanceEnough() {
		double total = 0;
		for (Bill2 bill : bills) {
			total += bill.getMoney();
		}
		if (balance < total) {
			showInsufficientDialog();
			return false;
		}
		return true;
	}

	public void deselectAll() {
		for (Bill2 bill : bills) {
			bill.setIsselect(false);
		}
	}

	public void selectAll() {
		for (Bill2 bill : bills) {
			bill.setIsselect(true);
		}
	}

	/**
	 * Returns true for an empty list, since no bill fails the check.
	 */
	public boolean isAllSelected() {
		for (Bill2 bill : bills) {
			if (!bill.isselect()) {
				return false;
			}
		}
		return true;
	}

	public boolean hasSelection() {
		for (Bill2 bill : bills) {
			if (bill.isselect()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Example: bills 3, 5 and 7 with 3 and 7 selected give "3,7"; with none selected the result is
	 * the empty string.
	 */
	public String getSelectedIds() {
		StringBuilder sb = new StringBuilder();
		for (Bill2 bill : bills) {
			if (bill.isselect()) {
				sb.append(bill.getId()).append(",");
			}
		}
		if (sb.length() != 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	public void showInsufficientDialog() {
		// Replaces the dialog field each time, so the listeners below dismiss this newest dialog;
		// tapping outside also cancels it.
		dialog = new MessageDialog(this)
				.setTitleText("提示")
				.setMessageText("余额不足")
				.setNegativeText("取消")
				.setPositiveText("去充值")
				.setPositiveListener(new ShopBillWaitPayRechargeListener(this))
				.setNegativeListener(new ShopBillWaitPayDismissListener(this))
				.setOutsideCancelable(true);
		dialog.show();
	}
}
