/*
 * Binds the list given to the constructor to rank rows. Each row shows an avatar, a credit label,
 * a name, a distance or a rank, a bid count and a total bid amount. Rows are inflated once and
 * their views are cached in an InvestmentViewHolder tag. No method here replaces the list or
 * notifies the view.
 */
package com.cylezo.credit.credit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

public class InvestmentAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;
	private LayoutInflater inflater;
	private InvestmentViewHolder holder;

	@Override
	public Object getItem(int position) {
		return getMapAt(position);
	}

	public InvestmentAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public Map getMapAt(int position) {
		return (Map) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new InvestmentViewHolder();
			convertView = this.inflater.inflate(R.layout.credit_b_zouzike_tzk,
					null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.img_tzktouxiang);
			holder.credit = (TextView) convertView.findViewById(R.id.tv_tzkxyd);
			holder.name = (TextView) convertView.findViewById(R.id.tv_tzkname);
			holder.bidCount = (TextView) convertView
					.findViewById(R.id.tv_tzk_tbcshi_n);
			holder.distance = (TextView) convertView
					.findViewById(R.id.tv_juli);
			holder.bidAmount = (TextView) convertView
					.findViewById(R.id.tv_tzk_tzje);
			holder.totalAmount = (TextView) convertView
					.findViewById(R.id.tv_tzk_zongjine);
			holder.tick = (ImageView) convertView
					.findViewById(R.id.img_toubiao_fou);
			convertView.setTag(holder);
		} else {
			holder = (InvestmentViewHolder) convertView.getTag();
		}
		
		// An empty avatar value shows the built-in default avatar instead of loading one. Both
		// branches set an image, so a recycled row never keeps the previous row's picture.
		if(!((String) ((HashMap)items.get(position)).get("avatar")).equals("")){
		HttpManager.displayAvatar(
				(String) ((HashMap)items.get(position)).get("avatar"), holder.avatar);}
		else{
			holder.avatar.setImageResource(R.drawable.ic_morentouxiang);
		}
		
		
		holder.credit.setText((CharSequence) ((HashMap)items.get(position)).get("info"));
		// Only the exact text "信用100%" turns the label green; the else branch resets it to black,
		// which matters for a recycled row that was green.
		if(((String)((HashMap)items.get(position)).get("info")).equals("信用100%")){
			holder.credit.setTextColor(context.getResources().getColor(R.color.bg_green));}
		else{
			holder.credit.setTextColor(context.getResources().getColor(R.color.black));
		}
		holder.name.setText((CharSequence) ((HashMap)items.get(position)).get("name"));
		
		// A null or empty juli shows a rank from the position instead, e.g. position 0 gives "第1名"
		// and position 4 gives "第5名".
		if(TextUtils.isEmpty((CharSequence)((HashMap)items.get(position)).get("juli"))){
			holder.distance.setText("第"+(position+1)+"名");
		}
		else
		{holder.distance.setText((CharSequence) ((HashMap)items.get(position)).get("juli"));}
		
		// The count and the total are shown as the raw strings from win_bid_count and bid_sum,
		// after fixed labels.
		holder.bidCount.setText("投标次数："
				+ ((String) ((HashMap)items.get(position)).get("win_bid_count")));
		holder.totalAmount.setText("投标金额："
				+ ((String) ((HashMap)items.get(position)).get("bid_sum")));
        
		return convertView;
	}

}
