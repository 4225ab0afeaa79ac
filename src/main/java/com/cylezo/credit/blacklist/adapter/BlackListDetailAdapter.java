/*
 * Binds a list of BlackListDetail items to recycled rows, each row showing the item's description
 * and add time.
 */
package com.cylezo.credit.blacklist.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.credit.blacklist.bean.BlackListDetail;

import java.util.List;

import ren.android.ddle.R;

public class BlackListDetailAdapter extends BaseListAdapter<BlackListDetail> {

	public BlackListDetailAdapter(List<BlackListDetail> list) {
		super(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BlackListDetailHolder holder;
		// A new row is inflated and its views are cached in a holder stored as the tag. A recycled
		// row reuses that holder, so both paths must attach the same holder type.
		if (convertView == null) {
			holder = new BlackListDetailHolder(this);
			convertView = View.inflate(context, R.layout.blacklist_itemes, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.msgView = (TextView) convertView.findViewById(R.id.tv_msg);

			convertView.setTag(holder);
		} else {
			holder = (BlackListDetailHolder) convertView.getTag();
		}

		BlackListDetail item = list.get(position);

		holder.nameView.setText(item.getDescription());
		holder.msgView.setText(item.getAddtime());

		return convertView;
	}
}
