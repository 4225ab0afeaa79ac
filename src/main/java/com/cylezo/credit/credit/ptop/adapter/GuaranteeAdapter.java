/*
 * Binds Guarantee items to s_danbao rows and wires their accept, refuse and pay buttons to
 * callbacks the host sets on the adapter. The dbstate value picks which buttons or status text a
 * row shows. The showOverdue flag passed to setData overrides that for every row not in state "2",
 * showing only pay plus an overdue label.
 */
package com.cylezo.credit.credit.ptop.adapter;

import android.content.Context;

import com.cylezo.credit.credit.domin.Guarantee;
import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

import ren.android.ddle.R;

public class GuaranteeAdapter extends BaseRecyclerAdapter {

	private boolean showOverdue;// 是否显示逾期状态

	/**
	 * These fields are package-visible so the per-row click handlers can read them when a button
	 * is pressed.
	 */
	AcceptListener  acceptListener;
	RefuseListener  refuseListener;
	PayListener     payListener;

	@Override
	protected void convert(CommonViewHolder holder, Object item) {

		convert(holder, (Guarantee) item);

	}

	public void setAcceptListener(AcceptListener ls) {
		acceptListener = ls;
	}

	public void setRefuseListener(RefuseListener ls) {
		this.refuseListener = ls;
	}

	public void setPayListener(PayListener pa) {
		this.payListener = pa;

	}

	public GuaranteeAdapter(Context context, List data) {
		super(context, data, R.layout.s_danbao);
	}

	protected void convert(CommonViewHolder holder, Guarantee g) {

		holder.setImageUrl(R.id.img_xiangmu_tu, g.getImg());
		holder.setImageUrl(R.id.img_zhuangtai, g.getImgtag());
		holder.setText(R.id.tv_nianhua3, g.getTitle());
		holder.setText(R.id.tv_nianhua4, g.getMoney());
		holder.setText(R.id.tv_nianhua1, g.getExpires());
		holder.setText(R.id.tv_nianhua5, g.getObjectLilv());

		// Fresh handlers are attached on each bind, so a reused row always acts on the guarantee
		// it currently shows.
		holder.getView(R.id.btn_accept).setOnClickListener(
				new AcceptClickListener(this, g));

		holder.getView(R.id.btn_refuse).setOnClickListener(
				new RefuseClickListener(this, g));

		holder.getView(R.id.bt_pay).setOnClickListener(
				new PayClickListener(this, g));

		// 0 未处理 1 通过 2 拒绝

		if ("1".equals(g.getDbstate())) {

			// Accepted and refused rows hide all three buttons and show state text instead. A
			// state outside 0 to 2 sets no visibility here.
			holder.setVisible(R.id.btn_accept, false);
			holder.setVisible(R.id.btn_refuse, false);
			holder.setVisible(R.id.bt_pay, false);
			holder.setVisible(R.id.tv_other, true);
			holder.setText(R.id.tv_other, "已同意");

		} else if ("2".equals(g.getDbstate())) {

			holder.setVisible(R.id.btn_accept, false);
			holder.setVisible(R.id.btn_refuse, false);
			holder.setVisible(R.id.bt_pay, false);
			holder.setVisible(R.id.tv_other, true);
			holder.setText(R.id.tv_other, "已拒绝");

		} else if ("0".equals(g.getDbstate())) {

			holder.setVisible(R.id.btn_accept, true);
			holder.setVisible(R.id.btn_refuse, true);
			holder.setVisible(R.id.bt_pay, false);
			holder.setVisible(R.id.tv_other, false);

		}

		// This runs after the state checks and overwrites their result, while a refused row keeps
		// its 已拒绝 label.
		if (showOverdue) {

			if ("2".equals(g.getDbstate())) {

			} else {

				holder.setVisible(R.id.btn_accept, false);
				holder.setVisible(R.id.btn_refuse, false);
				holder.setVisible(R.id.bt_pay, true);
				holder.setVisible(R.id.tv_other, true);
				holder.setText(R.id.tv_other, "已逾期");

			}

		}

	}

	/**
	 * Replaces the items and the overdue flag together, so the flag applies to the whole list on
	 * redraw.
	 */
	public void setData(ArrayList ls, boolean showOverdue) {
		this.items = ls;
		this.showOverdue = showOverdue;

		notifyDataSetChanged();
	}

}
