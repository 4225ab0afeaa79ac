package com.cylezo.credit.friend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import ren.android.ddle.R;

/**
 * Group chats of the user's area (discovery/areaqunlist rows: id, cqid, name, img, num, state
 * "0" not joined, lasttime). Rows can be re-ordered newest activity first.
 */
public class ChatGroupAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList list;

	public ChatGroupAdapter(Context context, ArrayList list) {
		this.context = context;
		this.list = list == null ? new ArrayList() : list;
	}

	public HashMap getItemMap(int position) {
		return (HashMap) list.get(position);
	}

	/** Newest "lasttime" (unix seconds) first; rows without one go last. */
	@SuppressWarnings("unchecked")
	public void sortByLastTime() {
		Collections.sort(list, new Comparator() {
			@Override
			public int compare(Object a, Object b) {
				return Long.compare(time((HashMap) b), time((HashMap) a));
			}
		});
	}

	static long time(HashMap row) {
		try {
			return Long.parseLong(String.valueOf(row.get("lasttime")));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.contact_group_item, null);
		}
		HashMap row = getItemMap(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(text(row, "name"));
		((TextView) convertView.findViewById(R.id.tv_msg)).setText(text(row, "num").length() > 0 ? text(row, "num") + "人" : "");
		((TextView) convertView.findViewById(R.id.tv_status)).setText("0".equals(row.get("state")) ? "加入" : "");
		String img = text(row, "img");
		if (!TextUtils.isEmpty(img)) {
			HttpManager.displayAvatar(img, (ImageView) convertView.findViewById(R.id.cv_avatar));
		}
		return convertView;
	}

	private static String text(HashMap row, String key) {
		Object v = row.get(key);
		return v == null ? "" : v.toString();
	}
}
