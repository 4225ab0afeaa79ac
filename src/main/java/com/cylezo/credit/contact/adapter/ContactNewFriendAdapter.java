/*
 * Lists incoming friend entries with avatar, name, message and match text. Entries with status "0"
 * show an operate button, while statuses "1" and "2" show a fixed label instead. Tapping the
 * button or the row opens the friend-request screen with the entry attached through the view tag,
 * and tapping the avatar opens the profile.
 */
package com.cylezo.credit.contact.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Logger;

import java.util.ArrayList;

import ren.android.ddle.R;

public class ContactNewFriendAdapter extends BaseListAdapter<ContactPerson> {
	public ContactNewFriendAdapter(ArrayList<ContactPerson> list) {
		super(list);
	}

	public void setListener(ContactNewFriendListener listener) {
		this.listener = listener;
	}

	private ContactNewFriendListener listener;

	/**
	 * Indexed by status minus one, so "1" gives 已添加 and "2" gives 已拒绝.
	 */
	private String[] statusLabels = new String[] { "已添加", "已拒绝" };

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Logger.error("adapter", " getView ");
		ContactNewFriendHolder holder;
		if (convertView == null) {
			holder = new ContactNewFriendHolder(this);
			convertView = View.inflate(context, R.layout.contact_new_friend_item, null);
			holder.avatarView = (CircularImageView) convertView.findViewById(R.id.cv_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.msgView = (TextView) convertView.findViewById(R.id.tv_msg);
			holder.operateView = (TextView) convertView.findViewById(R.id.tv_operate);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
			holder.matchView = (TextView) convertView.findViewById(R.id.tv_match);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_new_friend);
			convertView.setTag(holder);
		} else {
			holder = (ContactNewFriendHolder) convertView.getTag();
		}
		// Listeners and tags are reset on each bind, so a recycled row always carries the entry
		// now at this position.
		holder.operateView.setOnClickListener(new ContactOperateClickListener(this));
		holder.operateView.setTag(list.get(position));//传输item
		holder.nameView.setText(list.get(position).getShowname());
		holder.msgView.setText(list.get(position).getMsg());
		holder.matchView.setText(list.get(position).getPipei());
		holder.layout.setOnClickListener(new ContactOperateClickListener(this));
		holder.layout.setTag(list.get(position));

		// 1:已添加 2:已拒绝
		switch (list.get(position).getStatus()) {
		 // Any status other than "0", "1" or "2" leaves both views' visibility as the recycled row
		 // had it.
		 case "0":
				holder.operateView.setVisibility(View.VISIBLE);
				holder.statusView.setVisibility(View.GONE);
			 break;
		 case "1":
		 case "2":
				holder.statusView.setVisibility(View.VISIBLE);
				holder.operateView.setVisibility(View.GONE);
			 // Within this case the status is "1" or "2", so the label index is 0 or 1.
			 String status = list.get(position).getStatus();
			 if (!TextUtils.isEmpty(status))
				 holder.statusView.setText(statusLabels[Integer.parseInt(status) - 1]);
			 break;
		}

		HttpManager.displayAvatar(list.get(position).getU_avatar(), holder.avatarView);

		// The avatar listener stores the position rather than the entry and reads the list when
		// tapped.
		holder.avatarView.setOnClickListener(new ContactAvatarClickListener(this,position));
		return convertView;
	}


}
