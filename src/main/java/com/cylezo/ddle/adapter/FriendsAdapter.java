/*
 * Adapter for a friends list that always puts two fixed entries, each with an empty avatar, ahead
 * of the caller's rows. getView loads a small avatar for rows with a non-empty "avatar" and shows
 * the tongxunluhaoyou drawable for empty ones. It then fills in name, info and the "juli" text,
 * and colors info by "hmd_color" when present.
 */
package com.cylezo.ddle.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

/**
 * 好友列表适配器，前两项为通讯录好友和关注的好友入口
 */
public class FriendsAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	/**
	 * Reassigned on each getView call, so it is valid only during that call.
	 */
	private FriendsHolder holder;

	private ArrayList entries;

	/**
	 * Info color captured from a freshly inflated row. It is restored on rows without hmd_color,
	 * so a recycled row does not keep another row's color.
	 */
	private ColorStateList defaultInfoColors;

	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}

	public FriendsAdapter(Context ctx, ArrayList items) {
		this.context = ctx;
		insertDefaultEntries(items);

		inflater = LayoutInflater.from(DdleApplication.getContext());
	}

	/** 设置新的数据 */
	public void setEntries(ArrayList items) {
		// Does not notify the list, and inserts the two fixed entries into the given list again.
		insertDefaultEntries(items);
	}

	/**
	 * Changes the given list in place: its former first item moves to index 2. Passing the same
	 * list twice leaves four fixed entries at the top.
	 */
	private void insertDefaultEntries(ArrayList items) {
		// 添加通讯录好友入口
		Map m = new HashMap();
		m.put("avatar", "");
		m.put("name", "通讯录好友");
		m.put("juli", "");
		m.put("info", "查看通讯录中的好友");
		items.add(0, m);

		// 添加已关注好友入口
		Map m1 = new HashMap();
		m1.put("avatar", "");
		m1.put("name", "关注的好友");
		m1.put("juli", "");
		m1.put("info", "查看关注的好友");
		items.add(1, m1);

		entries = items;
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@SuppressWarnings("unchecked")
	public Map getItemMap(int position) {
		return (Map) entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		if (view == null) {
			holder = new FriendsHolder(this);
			view = inflater.inflate(
					R.layout.friends_item, null);
			holder.avatar = (ImageView) view
					.findViewById(R.id.shichang_remendaikuan_qiye_log);
			holder.name = (TextView) view
					.findViewById(R.id.shichang_remendaikuan_qiye_name);
			holder.info = (TextView) view
					.findViewById(R.id.shichang_remendaikuan_qiye_xinxi);
			defaultInfoColors = holder.info.getTextColors();
			holder.distance = (TextView) view
					.findViewById(R.id.tv_distance);
			view.setTag(holder);
		} else {
			holder = (FriendsHolder) view.getTag();
		}
		// Each entry needs a non-null "avatar" string. The fixed entries use "", so they get the
		// drawable.
		if (!((String) ((Map) entries.get(position)).get("avatar"))
				.equals("")) {
			String url = AvatarUrls.getSmallAvatarUrl((String) ((Map) entries
					.get(position)).get("avatar"));
			HttpManager.displayAvatar(url, holder.avatar);
		} else {
			holder.avatar.setImageResource(R.drawable.tongxunluhaoyou);
		}
		holder.name.setText((CharSequence) ((Map) entries.get(position))
				.get("name"));
		holder.info.setText((CharSequence) ((Map) entries.get(position))
				.get("info"));
		holder.distance.setText((CharSequence) ((Map) entries
				.get(position)).get("juli"));
		// hmd_color must be a format Color.parseColor accepts. A row without hmd_color gets the
		// layout's default info color back.
		if (((Map) entries.get(position)).containsKey("hmd_color")) {
			holder.info
					.setTextColor(Color.parseColor((String) ((Map) entries
							.get(position)).get("hmd_color")));
		} else if (defaultInfoColors != null) {
			holder.info.setTextColor(defaultInfoColors);
		}
		return view;
	}

}
