/*
 * Lists Bill2 entries with checkboxes and checks the sum of the selected amounts against a
 * balance. bindBill restores each row's box from the bill's flag and attaches a
 * CheckBoxClickListener, which calls getSelectedTotal and, when the balance falls short,
 * showInsufficientBalanceDialog.
 */
package com.cylezo.credit.credit.bill.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;

import com.cylezo.credit.credit.bill.bean.Bill2;
import com.cylezo.ddle.view.MessageDialog;
import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;

import java.util.List;

import ren.android.ddle.R;

public class SelectBillAdapter extends BaseRecyclerAdapter {

	/**
	 * Stays 0.00 until setBalance runs, so before then a tick on any bill with a positive amount
	 * is refused.
	 */
	double balance = 0.00;
	private Activity activity;
	/**
	 * The most recently shown dialog, which both dialog listeners read in order to dismiss it.
	 */
	MessageDialog dialog = null;

	@Override
	protected void convert(CommonViewHolder holder, Object item) {
		this.bindBill(holder, (Bill2) item);
	}

	public SelectBillAdapter(Context context, List data) {
		super(context, data, R.layout.stage_xuanz);
	}

	protected void bindBill(CommonViewHolder holder, final Bill2 bill2) {
		holder.setText(R.id.tv_date, (CharSequence) bill2.getTime());
		holder.setText(R.id.tv_state, (CharSequence) bill2.getStatus());
		holder.setText(R.id.tv_money, (CharSequence) (bill2.getMoney() + ""));
		holder.setText(R.id.tv_subject, (CharSequence) bill2.getSubject());
		final CheckBox ck_bill = (CheckBox) holder.getView(R.id.ck_item_xuanz);
		// Rows are recycled, so the box is reset from the bill on every bind.
		ck_bill.setChecked(bill2.isselect());
		ck_bill.setOnClickListener(new CheckBoxClickListener(this, ck_bill, bill2));
	}

	/**
	 * 弹出余额不足的对话框
	 */
	public void showInsufficientBalanceDialog() {
		dialog = new MessageDialog(context).setTitleText("提示").setMessageText("余额不足").setNegativeText("取消").setPositiveText("去充值")
				.setPositiveListener(new RechargeDialogListener(this))
				.setNegativeListener(new DismissDialogListener(this)).setOutsideCancelable(true);
		dialog.show();
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public double getSelectedTotal() {
		double sum = 0.00d;
		// An empty list or no selected item gives 0.0.
		for (Bill2 item : (List<Bill2>) items) {
			if (item.isselect()) {
				sum = sum + item.getMoney();
			}
		}
		return sum;
	}
}
