/*
 * Shows one loan project's details. The project id comes from the "oid" extra, and a question id
 * from the optional "qid" extra. Each time the screen resumes it requests the project info with
 * request code 1. The reply for that code fills the fields that onClick later relies on: button
 * type and message, owner uid and phone, title, and the phone dialog items. The same reply also
 * fills the detail list. Clicks on the bottom bar open messages, a phone picker, a share request
 * (code 100), the bid flow or a chat. When the button type is "4" and the user is logged out, chat
 * and bid go through LoginManager instead.
 */
package com.cylezo.credit.credit.ptop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cylezo.credit.credit.adapter.MixedContentAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.LoginCallback;
import com.cylezo.ddle.util.LoginManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

public class BidIntroduceActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Project id from the "oid" extra; it is sent as obj_id in the info request and passed on to
	 * the message, bid and share actions.
	 */
	private String objectId;
	private String questionId;
	private ListView infoListView;

	private String ownerUid;
	private MixedContentAdapter adapter;
	private String title;
	private String ownerPhone;
	/**
	 * Parsed from the "tels" value of the info reply; buildPhoneItems reads each element as a
	 * HashMap with "title" and "phone" keys.
	 */
	ArrayList phoneList;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_z_xiangmuxiangq);
		if (getIntent().hasExtra("oid")) {
			objectId = getIntent().getStringExtra("oid");
		} else {
			showLong("获取数据失败");
			finish();
		}
		if (getIntent().hasExtra("qid")) {
			questionId = getIntent().getStringExtra("qid");
		}
		initViews();
	}

	@Override
	protected void onResume () {
		super.onResume();
		// Loading here rather than in onCreate refreshes the button state and details every time
		// the screen comes back to the front, for example after a login or bid screen closes.
		loadData();
	}

	private void initViews () {
		setTextValue(R.id.tv_title, "借款详情介绍");
		findViewById(R.id.ll_back).setOnClickListener(this);

		infoListView = (ListView)findViewById(R.id.lv_object_info_list);
		findViewById(R.id.ly_liuyan).setOnClickListener(this);
		findViewById(R.id.ly_dadianhua).setOnClickListener(this);
		findViewById(R.id.ly_fenxiang).setOnClickListener(this);
		findViewById(R.id.ly_toubiao).setOnClickListener(this);
		findViewById(R.id.ly_chat).setOnClickListener(this);
	}

	private void loadData () {
		String[] keys = {"mod", "action", "obj_id", "u_token"};
		// The stored user token goes with the request, so the reply can carry button state for
		// this user.
		String[] values = {"p2pobjectinfo", "info", objectId, AppHelper.getUserPrefs().getToken()};
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 1);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata httpback, int requestCode) {
		switch (requestCode) {
			case 1:
				LoadingHelper.dismissLoading();
				// btnType drives the button background below and both click paths: "0" opens the
				// bid screen, "4" asks for a login, and any other value shows btnClickMsg.
				btnType = httpback.getDataMapValueByKey("btntype");
				btnClickMsg = httpback.getDataMapValueByKey("btnclickmsg");
				((TextView)findViewById(R.id.tv_toubiao_btn)).setText(httpback.getDataMapValueByKey("btnname"));
				if (btnType.equals("0")) {
					findViewById(R.id.ly_toubiao).setBackgroundDrawable(
							getResources().getDrawable(R.drawable.bj_toubiao_btn));
				} else {
					findViewById(R.id.ly_toubiao).setBackgroundDrawable(
							getResources().getDrawable(R.drawable.bj_toubiao_btn_man));
				}
				ownerPhone = httpback.getDataMapValueByKey("u_phone");
				ownerUid = httpback.getDataMapValueByKey("uid");
				// Only the exact string "1" counts as true.
				canJoin = httpback.getDataMapValueByKey("canjoin").equals("1");
				title = httpback.getDataMapValueByKey("title");
				setTextValue(R.id.tv_toubiao_btn, httpback.getDataMapValueByKey("btnname"));
				setTextValue(R.id.tv_biaoti_xiangm, title);
				// The adapter is rebuilt from the reply's data list on every load, so a resumed
				// screen shows fresh rows.
				adapter = new MixedContentAdapter(
						this, httpback.getDataListArray(), "", "借款详情", true);
				infoListView.setAdapter(adapter);
				phoneList = Httpbackdata.StringToListArray(httpback.getDataMapValueByKey("tels"));
				// phoneItems is built here because the phone dialog in onClick reads it, and it
				// stays null until the first successful load.
				buildPhoneItems();
				break;
			// A reply with code 87 carries a conversation id "cqid"; the chat opens with this
			// class name as its root extra.
			case 87:
				startActivity(
						new Intent(this, ChatActivity.class)
								.putExtra("cqid", httpback.getDataMapValueByKey("cqid"))
								.putExtra("root", BidIntroduceActivity.class.getName()));
				break;
			//分享链接返回
			case 100:
				showLong("分享成功");
				break;
		}
	}

	/**
	 * Builds one "title:phone" label per entry, in phoneList order, so a dialog index maps back to
	 * the same entry; for example, title "Service" and phone "123" become "Service:123".
	 */
	private void buildPhoneItems () {
		phoneItems = new CharSequence[phoneList.size()];
		for (int i = 0; i < phoneList.size(); i++) {
			phoneItems[i] = (String)((HashMap)phoneList.get(i)).get("title") + ":" + (String)((HashMap)phoneList.get(i)).get("phone");
		}
	}

	@Override
	protected void onLoadStrError(String errmsg, int requestCode) {
	}


	@Override
	public void onClick (View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.ly_dadianhua:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("电话列表");
				// A chosen row is handed to BidIntroduceCallPhoneListener, which is given this
				// activity.
				builder.setItems(phoneItems, new BidIntroduceCallPhoneListener(this));
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
				break;
			case R.id.ly_liuyan:
				startActivity(new Intent(this, P2PMsgActivity.class).putExtra("oid", objectId));
				break;
			case R.id.ly_chat:
				// With type "4", a logged-out user first gets the login callback installed on
				// LoginManager, then requireLogin is called. With any other type, the chat opens
				// directly, using "c_" plus the owner's uid as the conversation id.
				if (btnType.equals("4")) {
					// set up the login manager before asking for a login
					if (!LoginManager.isLoggedIn()) {
						// The chat and bid paths share one chatCallback field, so whichever click
						// creates it first keeps it for later clicks.
						if (chatCallback == null) {
							chatCallback = new BidIntroduceEmptyCallbackB(this);
						}
						LoginManager.getInstance();
						LoginManager.setActivity(this);
						LoginManager.getInstance().setLoginCallback(chatCallback);
					}
					LoginManager.getInstance().requireLogin(BidIntroduceActivity.class.getName(), new HashMap());
				} else {
					startActivity(
							new Intent(this, ChatActivity.class)
									.putExtra("cqid", "c_" + ownerUid)
									.putExtra("root", BidIntroduceActivity.class.getName()));
				}
				break;
			case R.id.ly_fenxiang:
				// The share request sends a URL-encoded project link that holds the object id
				// twice, plus the token and the title, with no image; its reply arrives as code
				// 100.
				String [] keys = {"mod", "action", "link", "u_token", "img", "title"};
				String [] values = {"dong", "sharelink",
						URLEncoder.encode("http://www.lending-app.example/randroid/object_item.html?&_ia=1&_loc_=1&credCmd=1&_a=ptop.BidDetailActivity&oid=" + objectId + "&obj_id=" + objectId),
						AppHelper.getUserPrefs().getToken(), null, title};
				getHtmlFromServer(AppConfig.apiUrl, keys, values, 100);
				break;
			case R.id.ly_toubiao:
				// Matching the owner uid against the logged-in user's id blocks a bid on one's own
				// project; while ownerUid is still null this check is skipped.
				if (ownerUid != null && ownerUid.equals(AppHelper.getUserPrefs().getUserIdValue())) {
					showLong("不能投自己的项目");
				} else {
					if (btnType.equals("0")) {
						startActivity(new Intent(this, JoinBidActivity.class).putExtra("oid", objectId));
					} else if (btnType.equals("4")) {
						if (!LoginManager.isLoggedIn()) {
							if (chatCallback == null) {
								chatCallback = new BidIntroduceEmptyCallbackA(this);
							}
							LoginManager.getInstance();
							LoginManager.setActivity(this);
							LoginManager.getInstance().setLoginCallback(chatCallback);
						}
						LoginManager.getInstance().requireLogin(BidIntroduceActivity.class.getName(), new HashMap());
					} else {
						showLong(btnClickMsg);
					}
				}
				break;
		}
	}

	/**
	 * Login callback handed to LoginManager only while the user is logged out.
	 */
	private LoginCallback chatCallback;
	CharSequence[] phoneItems = null;
	private boolean canJoin;
	private String btnClickMsg;
	/**
	 * Starts empty, so clicks before the first load match neither "0" nor "4".
	 */
	private String btnType = "";

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			if (AppHelper.isLoggedIn()) {
			} else {
			}
		} else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
			if (AppHelper.isLoggedIn()) {
			} else {
			}
		}
	}
}
