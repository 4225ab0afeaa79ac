package com.cylezo.credit.friend;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * Rows of ContactMyFriendActivity: type 1 the user's friends, type 2 people nearby. Each row shows
 * avatar, name and the person's message line (for nearby people also the status text, e.g. the
 * distance).
 */
public class ContactListAdapter extends BaseListAdapter<ContactPerson> {
	private final int type;

	public ContactListAdapter(ArrayList list, int type) {
		super(list);
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.contact_friend_list_item, null);
		}
		ContactPerson person = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(TextUtils.isEmpty(person.getShowname()) ? person.getName() : person.getShowname());
		((TextView) convertView.findViewById(R.id.tv_msg)).setText(person.getMsg() == null ? "" : person.getMsg());
		TextView status = (TextView) convertView.findViewById(R.id.tv_status);
		status.setText(type == 2 && person.getStatusStr() != null ? person.getStatusStr() : "");
		ImageView avatar = (ImageView) convertView.findViewById(R.id.cv_avatar);
		if (!TextUtils.isEmpty(person.getU_avatar())) {
			HttpManager.displayAvatar(person.getU_avatar(), avatar);
		}
		return convertView;
	}
}
