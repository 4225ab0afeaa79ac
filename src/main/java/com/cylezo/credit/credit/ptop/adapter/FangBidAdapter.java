/*
 * Binds HashMap items to credit_z_wodetouzi_lb rows and chooses between overdue and normal figures
 * for each one. The overdue count parsed from yuqicount, together with the showPenalty flag set
 * through setData, decides what fills the amount and time slots.
 */
package com.cylezo.credit.credit.ptop.adapter;

import android.content.Context;

import com.cylezo.ddle.util.Logger;
import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ren.android.ddle.R;

public class FangBidAdapter extends BaseRecyclerAdapter {

	private boolean showPenalty;// 是否显示罚金
	private int     overdueCount; // 逾期还款笔数
	private boolean hasOverdue; // 是否有逾期记录

	public FangBidAdapter(Context context, List data) {
		super(context, data, R.layout.credit_z_wodetouzi_lb);
	}

	protected void convert(CommonViewHolder holder, HashMap map) {

		// 获取逾期笔数
		String yuqi = (String) map.get("yuqicount");

		// Only the character right after the last colon is parsed. For text ending in ":3", the
		// count is 3. With no colon the index becomes 0.
		int countIndex = yuqi.lastIndexOf(":") + 1;

		Logger.debug("index", "" + countIndex);

		String s = yuqi.charAt(countIndex) + "";

		overdueCount = Integer.parseInt(s + "");

		// overdueCount and hasOverdue are rewritten for every row before use, so they carry
		// nothing from one row to the next.
		if (overdueCount == 0) {
			hasOverdue = false;
		} else {
			hasOverdue = true;
		}

		holder.setImageUrl(R.id.img_xiangmtp, (String) map.get("img"));
		holder.setText(R.id.tv_xiangmmc, (CharSequence) map.get("title"));

		// 检查传入的值
		if (showPenalty) {
			holder.setText(R.id.tv_shiian, (map.get("zhinajin") + "    "
					+ map.get("yuqijine")));
			holder.setText(R.id.tv_touzijine, yuqi);

		} else {

			// Without showPenalty, a row gets penalty and overdue figures only when its count is
			// nonzero. Otherwise it shows money and rate.
			if (hasOverdue) {
				holder.setText(R.id.tv_shiian, (map.get("zhinajin") + "    "
						+ map.get("yuqijine")));
				holder.setText(R.id.tv_touzijine, yuqi);

			} else {

				holder.setText(R.id.tv_touzijine, (CharSequence) map.get("money"));
				holder.setText(R.id.tv_shiian, (CharSequence) map.get("objectLilv"));

			}

		}

		holder.setText(R.id.tv_zhuangtai, (CharSequence) map.get("last_days"));

	}

	@Override
	protected void convert(CommonViewHolder holder, Object item) {

		convert(holder, (HashMap) item);

	}

	/**
	 * Replaces the items and the penalty flag together, then redraws all rows.
	 */
	public void setData(ArrayList ls, boolean showPenalty) {

		this.items = ls;
		this.showPenalty = showPenalty;

		notifyDataSetChanged();

	}

}
