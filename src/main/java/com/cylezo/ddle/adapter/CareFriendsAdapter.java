/*
 * Binds the list of followed friends to rows that show avatar, name, address and a follow toggle.
 * The toggle state for each row lives in checkedStates, keyed by position. FollowClickListener
 * reads and flips that state and then calls cancelCare or care. Those methods pass the request to
 * the hosting CareFriendsActivity, which must be the context given to the constructor. getView
 * repaints the button from the stored state.
 */
package com.cylezo.ddle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.activity.CareFriendsActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

@SuppressLint("UseSparseArrays")
public class CareFriendsAdapter extends BaseAdapter {

	private ArrayList list;
	private CareFriendsHolder holder;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Keys are Integer row positions and values are Boolean, where true shows the row as followed.
	 */
	Map checkedStates = new HashMap(); // 记录每一项关注状态的Map集合

	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}

	public CareFriendsAdapter(Context context, ArrayList list) {
		this.context = context;
		this.list = list;

		inflater = LayoutInflater.from(context);
	}

	/**
	 * Appends the new rows, then marks every index as followed, old rows included. For example, 5
	 * existing rows plus 3 new ones set indices 0 to 7 to true, which resets any row the user had
	 * unfollowed.
	 */
	public void addItems(ArrayList list_) {
		list.addAll(list_);
		for (int i = 0; i < list.size(); i++) {
			checkedStates.put(i, true);
		}
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public HashMap getItemMap(int position) {
		return (HashMap) list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses the holder kept in the recycled view's tag, so findViewById runs only when a row is
	 * first inflated.
	 */
	public View getView(final int position, View view, ViewGroup arg2) {

		if (view == null) {
			holder = new CareFriendsHolder(this);

			view = inflater.inflate(R.layout.item_my_care_friends, null);
			holder.avatar = (ImageView) view.findViewById(R.id.img_head);
			holder.name = (TextView) view.findViewById(R.id.tv_name);
			holder.address = (TextView) view
					.findViewById(R.id.tv_wangyoudizhi);
			holder.followButton = (TextView) view.findViewById(R.id.btn_cancel);
			view.setTag(holder);

		} else {
			holder = (CareFriendsHolder) view.getTag();
		}
		// The avatar URL is built from the row's "uid", not from a stored image path.
		HttpManager.displayAvatar(AvatarUrls.getAvatarUrl((String) ((HashMap) list
				.get(position)).get("uid")), holder.avatar);
		holder.name.setText((CharSequence) ((HashMap) list.get(position))
				.get("username"));
		holder.address.setText((CharSequence) ((HashMap) list.get(position))
				.get("address"));
		// Unboxing needs an entry for this position, which addItems puts in for every row it knows
		// about.
		if ((Boolean) checkedStates.get(position)) {
			holder.followButton.setText("已关注");
			holder.followButton.setTextColor(0xffff0000);
		} else {
			holder.followButton.setText("已取消");
			holder.followButton.setTextColor(0xff888888);
		}
		// A new listener is set on each bind, so a recycled button carries the position it now
		// shows, not the one it was inflated for.
		holder.followButton.setOnClickListener(new FollowClickListener(this,
				position));
		return view;
	}

	// ***********************************************************************//
	// ***********************************************************************//
	// **************************这是给 关注/已取消 设置的特殊方法
	// *******************************//
	// ***********************************************************************//
	// ***********************************************************************//
	final void cancelCare(int position) {
		// keys and value are parallel arrays: keys[i] is sent with value[i], so both must keep the
		// same order and length.
		String[] keys = { "mod", "action", "u_token", "touid" };
		// The row's "uid" goes out as "touid" together with the logged-in user's token. The cast
		// fails unless the context is a CareFriendsActivity. The request is tagged 103, while care
		// uses 104.
		String[] value = { "myinfo", "delcarefriend",
				AppHelper.getUserPrefs().getToken(),
				(String) ((HashMap) list.get(position)).get("uid") };
		((CareFriendsActivity) context).getHtmlFromServer(AppConfig.shopApiUrl,
				keys, value, 103);
		// The loading indicator is shown after the request is handed to the activity.
		LoadingHelper.showLoading((CareFriendsActivity) context);
	}

	/**
	 * Follows the row's user again, sending the uid under "id" and not "touid", and tags the
	 * request 104.
	 */
	final void care(int position) {
		String[] keys = { "mod", "action", "u_token", "id" };
		String[] value = { "care", "care", AppHelper.getUserPrefs().getToken(),
				(String) ((HashMap) list.get(position)).get("uid") };
		((CareFriendsActivity) context).getHtmlFromServer(AppConfig.shopApiUrl,
				keys, value, 104);
		LoadingHelper.showLoading((CareFriendsActivity) context);
	}

	// ***********************************************************************//
	// ***********************************************************************//
	// **************************这是给 关注/已取消 设置的特殊方法
	// *******************************//
	// ***********************************************************************//
	// ***********************************************************************//

}
