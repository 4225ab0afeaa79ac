/*
 * Lists group members and adds an extra entry that acts as the invite-friends button. The
 * constructor appends that entry to the list the caller passes in, so the caller's list grows by
 * one. getView treats the last position as the button.
 */
package com.cylezo.ddle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

// 群成员列表适配器，最后一项为邀请好友

public class InviteFriendsAdapter extends BaseAdapter {

	private ArrayList list;
	private InviteFriendHolder holder;
	private LayoutInflater inflater;
	private Context context;

	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}

	public InviteFriendsAdapter(Context context, ArrayList list) {
		this.context = context;
		this.list = list;
		// The sentinel entry has an empty avatar and the label "邀请好友". It must stay last, because
		// getView decides what to draw from the position alone. For example, 3 members become 4
		// entries, and position 3 draws the button.
		HashMap map = new HashMap();
		map.put("u_avatar", "");
		map.put("showname", "邀请好友");
		this.list.add(map);
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Map getItemMap(int position) {
		return (Map) list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {

		if (view == null) {
			holder = new InviteFriendHolder(this);

			view = inflater.inflate(R.layout.qun_chengy_b, null);
			holder.avatar = (ImageView) view.findViewById(R.id.img_qunytx);
			holder.name = (TextView) view.findViewById(R.id.img_qunyname);
			view.setTag(holder);

		} else {
			holder = (InviteFriendHolder) view.getTag();
		}

		// The image is cleared so that a recycled member row does not keep its old picture under
		// the button background.
		if (position == getCount() - 1) {
			holder.avatar.setImageDrawable(null);
			holder.avatar.setBackgroundResource(R.drawable.tanjiahy_btn);
		} else {
			// Resource 0 removes any button background left by a recycled last row before the
			// member's avatar is loaded.
			holder.avatar.setBackgroundResource(0);
			HttpManager
					.displayAvatar(
							AvatarUrls
									.getSmallAvatarUrl((String) ((HashMap) list
											.get(position)).get("u_avatar")),
							holder.avatar);
		}
		// Both kinds of row read "showname", so the button row shows its label the same way.
		holder.name.setText((CharSequence) ((HashMap) list.get(position))
				.get("showname"));

		return view;
	}
}
