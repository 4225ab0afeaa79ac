/*
 * Binds a list of bid maps to recycled rows of the item_p2p_bids_new layout, caching each row's
 * child views in a BidViewHolder stored as the row tag. Each bind copies string entries from the
 * row's map into the cached views and reads "schedule" for the bar, the progress label and the
 * quick-bid button's state. A full bid hides the button; otherwise a logged-in user gets a
 * ProjectJoinListener carrying the row position and a logged-out user gets a ProjectLoginListener.
 * Both listeners read mContext and mBids, so those fields stay package-private.
 */
package com.cylezo.credit.credit.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.image.HttpManager;

import ren.android.ddle.R;

public class ProjectBidAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	Context mContext;
	/**
	 * Elements must be HashMaps with String values, since getView casts every entry it reads; the
	 * caller's list is held by reference.
	 */
	ArrayList mBids;
	/**
	 * Overwritten on each getView call, so it refers to the row being bound only during that call.
	 */
	private BidViewHolder holder=null;

	public ProjectBidAdapter(Context context, ArrayList bids) {
		mContext = context;
		mBids = bids;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return mBids.size();
	}

	/**
	 * Casts the element to Map; an out-of-range pos throws IndexOutOfBoundsException from the
	 * list.
	 */
	public Map getBid(int pos) {
		return (Map) mBids.get(pos);
	}

	public Object getItem(int position) {
		return getBid(position);
	}

	@SuppressWarnings("deprecation")
	public long getItemId(int position) {
		// Position doubles as the id, so an id tracks the slot rather than the bid.
		return position;
	}

	/**
	 * Rows are recycled, so each branch below sets the visibility and listener of the views it
	 * touches. Field names follow the view ids of the lookups above.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		// With no recycled view, the row is inflated and every child looked up once; a recycled
		// row reuses the holder from its tag.
		if (convertView==null){
			holder = new BidViewHolder(this);
			convertView = mInflater.inflate(
					R.layout.item_p2p_bids_new, null);
			holder.projectImage= (ImageView) convertView
					.findViewById(R.id.img_xiangmu_tu);
			holder.nameText= (TextView) convertView
					.findViewById(R.id.tv_name);
			holder.progressText= (TextView) convertView
					.findViewById(R.id.tv_wanchengjd);
			holder.moneyText= (TextView) convertView
					.findViewById(R.id.tv_money);
			holder.endDayText= (TextView) convertView
					.findViewById(R.id.tv_end_day);
			holder.statusImage= (ImageView) convertView
					.findViewById(R.id.img_zhuangtai);
			holder.progressBar= (SeekBar) convertView
					.findViewById(R.id.seekbar);
			holder.avatarImage= (CircularImageView) convertView
					.findViewById(R.id.img_user_avatar);
			holder.expressButton= (TextView) convertView
					.findViewById(R.id.btn_express);
			// The tag keeps the holder object, so the fields filled in after this call are still
			// visible on recycled rows.
			convertView.setTag(holder);
			holder.investedText= (TextView) convertView
					.findViewById(R.id.tv_ycz);
			// Same tv_money view as moneyText, so both fields write the "money" entry to one view.
			holder.moneyValueText= (TextView) convertView
					.findViewById(R.id.tv_money);
			holder.progressLabel= (TextView) convertView
					.findViewById(R.id.tv_jd);
			holder.remainingText= (TextView) convertView
					.findViewById(R.id.tv_syz);
		}else{
			holder= (BidViewHolder) convertView.getTag();
		}
		// A missing key yields null, which TextView shows as empty; a non-string value throws
		// ClassCastException.
		holder.investedText.setText((CharSequence) ((HashMap) mBids.get(position)).get("borrow_total"));
		holder.moneyValueText.setText((CharSequence) ((HashMap) mBids.get(position)).get("money"));
		holder.remainingText.setText((CharSequence) ((HashMap) mBids.get(position)).get("last_days"));
		HttpManager.displayAvatar((String) ((HashMap) mBids.get(position)).get("img"),
				holder.projectImage);
		holder.nameText.setText((CharSequence) ((HashMap) mBids.get(position)).get("title"));
		holder.progressText.setText((CharSequence) ((HashMap) mBids.get(position)).get("expiresString"));
		holder.moneyText.setText((CharSequence) ((HashMap) mBids.get(position)).get("money"));
		holder.endDayText.setText((CharSequence) ((HashMap) mBids.get(position)).get("objectLilv"));
		// TextUtils.isEmpty treats null and "" alike, so either hides the status icon.
		if (!TextUtils.isEmpty((CharSequence) ((HashMap) mBids.get(position)).get("imgtag"))) {
			HttpManager.displayAvatar((String) ((HashMap) mBids.get(position)).get("imgtag"),holder.statusImage);
			holder.statusImage.setVisibility(View.VISIBLE);
		} else {
			holder.statusImage.setVisibility(View.GONE);
		}

		// "schedule" is a percentage with two decimals, so the bar runs from 0 to 10000
		holder.progressBar.setEnabled(false);
		holder.progressBar.setMax(10000);
		// Example: "￥72.25" becomes "72.25", parses to 72.25, and times 100 fills 7225 of 10000; a
		// null schedule throws NullPointerException and a non-numeric one NumberFormatException.
		holder.progressBar.setProgress((int) (Double
				.parseDouble(((String) ((HashMap) mBids.get(position))
						.get("schedule")).replace("￥", "")) * 100));

		if (!TextUtils
				.isEmpty((CharSequence) ((HashMap) mBids.get(position)).get("s_img"))) {
			HttpManager.displayAvatar((String) ((HashMap) mBids.get(position)).get("s_img"),holder.avatarImage);
			holder.avatarImage.setVisibility(View.VISIBLE);
		} else {
			holder.avatarImage.setVisibility(View.GONE);
		}
		// Only these three exact strings count as full; "100.0" or "￥100" fall to the other
		// branches and keep the button visible.
		if (((String) ((HashMap) mBids.get(position)).get("schedule"))
				.equals("100.00")
				|| ((String) ((HashMap) mBids.get(position)).get("schedule"))
						.equals("100")
				|| ((String) ((HashMap) mBids.get(position)).get("schedule"))
						.equals("￥100.00")) {
			holder.remainingText.setVisibility(View.VISIBLE);
			holder.remainingText.setOnClickListener(null);
			holder.progressLabel.setText("已成功满标");
			holder.expressButton.setVisibility(View.GONE);
		} else if (AppHelper.isLoggedIn()) {
			// Logged in: the button joins the bid directly, with the position captured now and the
			// id read at click time.
			holder.remainingText.setVisibility(View.GONE);
			holder.expressButton
					.setOnClickListener(new ProjectJoinListener(this,position));
			holder.expressButton.setVisibility(View.VISIBLE);
			// setBackground exists only from API 16 (JELLY_BEAN), so older devices use
			// setBackgroundDrawable; both branches apply the same drawable.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				Drawable d=mContext.getResources().getDrawable(R.drawable.wscf_kstb_new);
				 holder.expressButton.setBackgroundDrawable(d);
			} else {
				Drawable d=mContext.getResources().getDrawable(R.drawable.wscf_kstb_new);
				 holder.expressButton.setBackground(d);
			}
			holder.expressButton.setText("快速\n投标");
			// The label shows the raw string, e.g. "72.25" gives 进度72.25%, keeping any "￥" prefix
			// that the bar strips.
			holder.progressLabel
					.setText("进度"
							+ (String) ((HashMap) mBids.get(position))
									.get("schedule") + "%");
		} else {
			holder.remainingText.setVisibility(View.GONE);
			holder.progressLabel
					.setText("进度"
							+ (String) ((HashMap) mBids.get(position))
									.get("schedule") + "%");
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				Drawable d=mContext.getResources().getDrawable(R.drawable.wscf_kstb_new);
				 holder.expressButton.setBackgroundDrawable(d);
			} else {
				Drawable d=mContext.getResources().getDrawable(R.drawable.wscf_kstb_new);
				 holder.expressButton.setBackground(d);
			}
			holder.expressButton.setText("快速\n投标");
			holder.expressButton.setVisibility(View.VISIBLE);
			// Logged out: the visible button opens the login screen instead of the join screen.
			holder.expressButton.setOnClickListener(new ProjectLoginListener(this));
		}
		return convertView;
	}
}
