/*
 * Binds a list of maps to rows that show each entry's "name". It adds the entry's "isok" text and
 * a dating colour only when "isok" is not "-1" and a user is signed in. Rows are recycled through
 * a DatingHolder stored as the view's tag.
 */
package com.cylezo.ddle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import com.cylezo.ddle.util.LoginManager;

import ren.android.ddle.R;

public class DatingListAdapter extends BaseAdapter {
	Context context;

	// 传递过来数据，这个数据就是文本
	private ArrayList items = new ArrayList();

	public DatingListAdapter(Context _context, ArrayList alist) {
		this.items = alist;
		this.context = _context;
	}

	@Override
	public int getCount() {
		// Fewer than two entries count as an empty list. Size 1 gives 0 rows and size 2 gives 2.
		return items == null || items.size() < 2 ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}

	public HashMap getItemMap(int position) {
		return (HashMap) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DatingHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.z_xuanzedating_item, parent, false);
			holder = new DatingHolder();
			holder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_item_root);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (DatingHolder) convertView.getTag();
		}
		String isok = "";
		// Reset to black first, because a recycled row may still carry the dating colour from its
		// last entry.
		holder.nameText.setTextColor(Color.BLACK);
		// Each map needs an "isok" string. For "-1", or for a signed-out user, isok stays empty
		// and the row shows only the name.
		if (!((String) ((HashMap) items.get(position)).get("isok")).equals("-1")) {
			if (LoginManager.isLoggedIn()) {
				isok = (String) ((HashMap) items.get(position)).get("isok");
				holder.nameText.setTextColor(context.getResources().getColor(
						R.color.dating_txt_color));
			}
		}
		holder.nameText.setText((String) ((HashMap) items.get(position)).get("name") +isok);
		return convertView;
	}
}
