package com.cylezo.credit.credit.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.cylezo.credit.credit.WSCreditMainActivity;
import com.cylezo.credit.credit.ptop.JoinBidActivity;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.register.LoginActivity;
import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;

import java.util.List;
import java.util.Map;

import ren.android.ddle.R;

/**
 * RecyclerView twin of BidListAdapter2: one item_p2p_bids_new row per bid map of the
 * p2pobjectlist reply.
 */
public class BidListAdapter extends BaseRecyclerAdapter {

	public BidListAdapter(Context context, List bids) {
		super(context, bids, R.layout.item_p2p_bids_new);
	}

	public Map getBid(int position) {
		return (Map) items.get(position);
	}

	@Override
	protected void convert(CommonViewHolder holder, Object item) {
		final Map bid = (Map) item;
		holder.setImageUrl(R.id.img_xiangmu_tu, (String) bid.get("img"));
		holder.setText(R.id.tv_name, (CharSequence) bid.get("title"));
		holder.setText(R.id.tv_wanchengjd, (CharSequence) bid.get("expiresString"));
		holder.setText(R.id.tv_money, (CharSequence) bid.get("money"));
		holder.setText(R.id.tv_end_day, (CharSequence) bid.get("objectLilv"));
		holder.setText(R.id.tv_ycz, (CharSequence) bid.get("borrow_total"));
		holder.setText(R.id.tv_syz, (CharSequence) bid.get("last_days"));
		String imgtag = (String) bid.get("imgtag");
		holder.setVisible(R.id.img_zhuangtai, !TextUtils.isEmpty(imgtag));
		if (!TextUtils.isEmpty(imgtag)) {
			holder.setImageUrl(R.id.img_zhuangtai, imgtag);
		}
		String avatar = (String) bid.get("s_img");
		holder.setVisible(R.id.img_user_avatar, !TextUtils.isEmpty(avatar));
		if (!TextUtils.isEmpty(avatar)) {
			holder.setImageUrl(R.id.img_user_avatar, avatar);
		}
		// "schedule" is a percentage with two decimals, so the bar runs from 0 to 10000.
		String schedule = (String) bid.get("schedule");
		SeekBar progressBar = (SeekBar) holder.getView(R.id.seekbar);
		progressBar.setEnabled(false);
		progressBar.setMax(10000);
		progressBar.setProgress((int) (Double.parseDouble(schedule.replace("￥", "")) * 100));
		View expressButton = holder.getView(R.id.btn_express);
		if ("100.00".equals(schedule) || "100".equals(schedule) || "￥100.00".equals(schedule)) {
			holder.setVisible(R.id.tv_syz, true);
			holder.setText(R.id.tv_jd, "已成功满标");
			expressButton.setVisibility(View.GONE);
			expressButton.setOnClickListener(null);
			return;
		}
		holder.setVisible(R.id.tv_syz, false);
		holder.setText(R.id.tv_jd, "进度" + schedule + "%");
		holder.setText(R.id.btn_express, "快速\n投标");
		expressButton.setBackgroundResource(R.drawable.wscf_kstb_new);
		expressButton.setVisibility(View.VISIBLE);
		expressButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guests are sent to login first, like BidLoginListener does for the list twin.
				if (AppHelper.isLoggedIn()) {
					context.startActivity(new Intent(context, JoinBidActivity.class).putExtra("oid", (String) bid.get("id")));
				} else {
					context.startActivity(new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
							.putExtra("type", WSCreditMainActivity.class.getName()));
				}
			}
		});
	}
}
