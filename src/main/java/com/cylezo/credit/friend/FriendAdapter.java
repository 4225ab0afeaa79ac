package com.cylezo.credit.friend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * Grid of contacts found by the address-book sync (ContactPerson): avatar, name and an add icon.
 * Cells of people who are already friends are reported to the listener.
 */
public class FriendAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList list;
	private FriendActionListener listener;

	public FriendAdapter(Context context, ArrayList list) {
		this.context = context;
		this.list = list;
	}

	public void setListener(FriendActionListener listener) {
		this.listener = listener;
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
		FriendViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.friend_grid_item, null);
			holder = new FriendViewHolder();
			holder.avatarView = (ImageView) convertView.findViewById(R.id.cv_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.addFriendIcon = (ImageView) convertView.findViewById(R.id.iv_add_friend);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		ContactPerson person = (ContactPerson) list.get(position);
		holder.nameView.setText(TextUtils.isEmpty(person.getShowname()) ? person.getName() : person.getShowname());
		holder.addFriendIcon.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(person.getU_avatar())) {
			HttpManager.displayAvatar(person.getU_avatar(), holder.avatarView);
		}
		if ("1".equals(person.getIs_hy()) && listener != null) {
			listener.onSelected(holder);
		}
		return convertView;
	}
}
