/*
 * Runs the discovery screen. Each onResume sends request 12, and its reply fills the friend count,
 * the new-friend badge and the new-post dot, and stores the ids that later clicks use.
 * onLoadStrSuccess and onLoadStrError are the callbacks, and on request 12 both dismiss the
 * loading indicator shown in onResume. onClick sends each tapped row to its screen. The finder row
 * also records the newest post id as seen, which is what hides the dot on the next resume.
 */
package com.cylezo.credit.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.credit.activity.FinderActivity;
import com.cylezo.credit.contact.view.ContactGroupChatActivity;
import com.cylezo.credit.contact.view.ContactListActivity;
import com.cylezo.credit.contact.view.ContactMyFriendActivity;
import com.cylezo.credit.contact.view.ContactNewFriendsActivity;
import com.cylezo.credit.credit.CommMsgActivity;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.NumberUtils;

import ren.android.ddle.R;

public class NewfindActivity extends BaseActivity {

	private TextView tvFriendsMsgTips, tvQunMsgTips, tvSystemMsgTips, tvTouMsgTips,tvTipsDong;
	/**
	 * Holds the chat id from the last request 12 reply; request 13's success handler opens the
	 * chat with it, so it stays empty until a reply arrives.
	 */
	private String chatId = "";
	private String targetId,status;
	private TextView tvNewFriendTip;
	private TextView tvNewRegTip;
	private TextView tvFriendsNum;
	private TextView tvNewRegPerson;
	/**
	 * Holds the newest post id from the last reply. It stays 0 until a reply with a numeric
	 * lastdongid arrives, and it is the value the finder click saves as seen.
	 */
	private int currentDongId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_new_find);
		initViews();
	}

	private void initViews() {
		tvFriendsMsgTips = (TextView) findViewById(R.id.tv_friends_msg_tips);
		tvQunMsgTips = (TextView) findViewById(R.id.tv_qun_msg_tips);
		tvSystemMsgTips = (TextView) findViewById(R.id.tv_system_msg_tips);
		tvTouMsgTips = (TextView) findViewById(R.id.tv_tou_msg_tips);
		tvTipsDong= (TextView) findViewById(R.id.tv_tips_dong_);
		tvNewFriendTip = (TextView) findViewById(R.id.tv_new_friend_tip);
		tvNewRegTip = (TextView) findViewById(R.id.tv_new_reg_tip);
		tvFriendsNum = (TextView) findViewById(R.id.tv_friends_num);
		tvNewRegPerson = (TextView) findViewById(R.id.tv_new_reg_person);
		findViewById(R.id.ll_finder).setOnClickListener(this);
		findViewById(R.id.ll_friends_msg).setOnClickListener(this);
		findViewById(R.id.ll_qun_msg).setOnClickListener(this);
		findViewById(R.id.ll_system_msg).setOnClickListener(this);
		findViewById(R.id.rl_new_friends).setOnClickListener(this);
		findViewById(R.id.rl_phone_contacts).setOnClickListener(this);
		findViewById(R.id.rl_my_friends).setOnClickListener(this);
		findViewById(R.id.rl_local_person).setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata response, int mAction) {
		// mAction tells which request this reply answers; codes other than 12 and 13 are ignored.
		switch (mAction) {
			case 12:
				setTextValue(R.id.tv_touzirenshu, response.getDataMapValueByKey("num"));
				targetId = response.getDataMapValueByKey("id");
				chatId = response.getDataMapValueByKey("cqid");
				status = response.getDataMapValueByKey("status");
				String hynum = response.getDataMapValueByKey("hynum");
				String newfnum = response.getDataMapValueByKey("newfnum");
				// An empty hynum leaves the friend count showing whatever it showed before.
				if (!TextUtils.isEmpty(hynum)) {
					tvFriendsNum.setText(hynum);
				}

				// The badge appears only for a non-empty, nonzero count: "5" shows it with 5,
				// while "" or "0" hides it.
				if (!TextUtils.isEmpty(newfnum) && Integer.valueOf(newfnum) != 0) {
					tvNewFriendTip.setVisibility(View.VISIBLE);
					tvNewFriendTip.setText(newfnum);
				} else {
					tvNewFriendTip.setVisibility(View.GONE);
				}
				LoadingHelper.dismissLoading();
				String lastdongid = response.getDataMapValueByKey("lastdongid");
				// The dot is updated only when lastdongid passes both checks; otherwise it keeps
				// its previous visibility. With a saved id of 40 and a current id of 42 the dot
				// shows. Once a tap on the finder row saves 42, the next reply carrying 42 hides
				// it.
				if (NumberUtils.isDigits(lastdongid) && !TextUtils.isEmpty(lastdongid)) {
					currentDongId = NumberUtils.parseIntSafe(lastdongid);
					int lastSeenDongId = AppHelper.getUserPrefs().getLastDongId();
					Logger.error("动态", "lastid" + lastSeenDongId + "curDongid" + currentDongId);
					if (currentDongId > lastSeenDongId) tvTipsDong.setVisibility(View.VISIBLE);
					else tvTipsDong.setVisibility(View.GONE);
				}
				break;
			case 13:
				startActivity(new Intent(this, ChatActivity.class).putExtra("cqid",chatId));
				break;
		}
	}

	@Override
	protected void onLoadStrError(String msg, int mAction) {
		// Errors from any request show the message and dismiss the loading indicator.
		showLong(msg);
		LoadingHelper.dismissLoading();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Request 12: the counts and badges this screen shows.
		getHtmlFromServer(com.cylezo.ddle.AppConfig.apiUrl, new String[]{"mod", "action", "u_token"},
				new String[]{"discovery", "index", AppHelper.getUserPrefs().getToken()}, 12);
		// Loading is shown on each resume and dismissed by the case 12 success handler or by the
		// error handler.
		LoadingHelper.showLoading(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				finish();
				break;
			case R.id.ll_finder:
				// Saving the current id before opening the finder marks those posts as seen, so
				// the dot hides on the next reply carrying the same id.
				AppHelper.getUserPrefs().setLastDongId(currentDongId);
				startActivity(new Intent(this, FinderActivity.class).putExtra("type", 1));
				break;
			case R.id.ll_friends_msg:
				startActivity(new Intent(this, CommMsgActivity.class).putExtra("type", "friends"));
				break;
			case R.id.ll_qun_msg:
				startActivity(new Intent(this, ContactGroupChatActivity.class));
				break;
			case R.id.ll_system_msg:
				startActivity(new Intent(this, CommMsgActivity.class).putExtra("type", "system"));
				break;
			case R.id.rl_new_friends:
				startActivity(new Intent(this, ContactNewFriendsActivity.class));
				break;
			case R.id.rl_phone_contacts:
				// Opening phone contacts resets the stored new-registration count and name.
				AppHelper.getUserPrefs().setNewReg(0);
				AppHelper.getUserPrefs().setNewRegName("");
				startActivity(new Intent(this, ContactListActivity.class));
				break;
			case R.id.rl_my_friends:
				// Both friend rows open the same screen and differ only in the extra keyed by its
				// class name: 1 for this row and 2 for the local-person row.
				startActivity(new Intent(this, ContactMyFriendActivity.class).putExtra(ContactMyFriendActivity.class.getName(), 1));
				break;
			case R.id.rl_local_person:
				startActivity(new Intent(this, ContactMyFriendActivity.class).putExtra(ContactMyFriendActivity.class.getName(), 2));
				break;
		}
	}


}
