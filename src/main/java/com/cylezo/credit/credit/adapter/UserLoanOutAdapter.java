package com.cylezo.credit.credit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;
import java.util.Map;

import ren.android.ddle.R;

/**
 * A user's investments (loanmoney/loancount rows): the bid, the sum invested, the time and the state.
 */
public class UserLoanOutAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;

	public UserLoanOutAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public Map getItemMap(int position) {
		return (Map) items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.credit_z_wodetouzi_lb, parent, false);
		}
		Map item = getItemMap(position);
		HttpManager.displayAvatar((String) item.get("obj_img"), (ImageView) convertView.findViewById(R.id.img_xiangmtp));
		((TextView) convertView.findViewById(R.id.tv_xiangmmc)).setText((CharSequence) item.get("title"));
		((TextView) convertView.findViewById(R.id.tv_touzijine)).setText((CharSequence) item.get("chujie"));
		((TextView) convertView.findViewById(R.id.tv_shiian)).setText((CharSequence) item.get("shijian"));
		((TextView) convertView.findViewById(R.id.tv_zhuangtai)).setText((CharSequence) item.get("zhuangtai"));
		return convertView;
	}
}
