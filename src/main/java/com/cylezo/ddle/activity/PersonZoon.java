/*
 * Shows a user's personal space: a list header with avatar, background and counters, above a
 * pull-to-refresh list of that user's posts. Requests chain: the space-info reply (977) fills the
 * header, stores the phone and isSelf, then loads the first page of posts (976). Reaching the last
 * item loads more (1000) and advances page. Following (978) reloads the header, which repeats the
 * chain. On the viewer's own space the action bar "inclued" is hidden and the avatar opens a
 * change dialog backed by a PhotoEditLauncher, which is released in onDestroy.
 */
package com.cylezo.ddle.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.feed.FeedAdapter;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.DeviceUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.PhotoEditLauncher;

import java.util.ArrayList;

import ren.android.ddle.R;

public class PersonZoon extends BaseActivity {

	/**
	 * Boxed Boolean that is unboxed in the load callbacks, so onCreate sets it to false before any
	 * request is sent. When true, the next reply or error ends the pull-to-refresh animation and
	 * clears it.
	 */
	Boolean refreshing;
	private LinearLayout headerView;
	ImageView avatarView;
	private ImageView backgroundView;
	PullToRefreshListView listView;
	private FeedAdapter dynamicAdapter;
	private ArrayList dataList = new ArrayList();
	/**
	 * Starts at 1, is reset to 1 by a first-page reply and grows by one after each load-more
	 * reply. loadMoreDynamics sends the current value as "n": after the first page it sends n=1,
	 * and on success page becomes 2, so the next call sends n=2.
	 */
	private int page;
	private String userId;
	private String userType;
	private boolean isSelf;
	PhotoEditLauncher uploadHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_zoom);
		refreshing = false;
		page = 1;

		uploadHelper = new PhotoEditLauncher(this);
		uploadHelper.setCallback(new PersonZoonChangeTxListener(this));

		// initHeader must run first, because initViews looks up the avatar and background views
		// inside headerView.
		initHeader();
		initViews();
		loadSpaceInfo();
	}

	final void loadAvatar(String url, ImageView imv) {
		HttpManager.displayAvatar(url, imv);
	}

	private void initHeader() {
		headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.credit_n_person_zoom_head, null);

	}

	private void initViews() {
		if (getIntent().hasExtra("uid")) {
			userId = getIntent().getStringExtra("uid");
			if (userId.equals(AppHelper.getUserPrefs().getUserIdValue())) {
				findViewById(R.id.inclued).setVisibility(View.GONE);
			}
		} else {
			finish();
		}

		// Defaults to "person"; only "store" changes the chat id prefix used by the message
		// button.
		if (getIntent().hasExtra("uType")) {
			userType = getIntent().getStringExtra("uType");
		} else {
			userType = "person";
		}
		setTextValue(R.id.tv_title, "个人空间");
		avatarView = (ImageView) headerView.findViewById(R.id.user_center_avatar);
		avatarView.setOnClickListener(this);
		backgroundView = (ImageView) headerView.findViewById(R.id.background_img);
		listView = (PullToRefreshListView) findViewById(R.id.n_lv_main);
		// The header is added before setAdapter, which older ListView versions require.
		listView.getRefreshableView().addHeaderView(headerView);
		dynamicAdapter = new FeedAdapter(this, dataList);
		listView.setAdapter(dynamicAdapter);
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.btn_guanzhu_geren).setOnClickListener(this);
		findViewById(R.id.btn_dadianhua_geren).setOnClickListener(this);
		findViewById(R.id.btn_message).setOnClickListener(this);

		listView.setOnRefreshListener(new PersonZoonRefreshListener(this));
		listView.setOnLastItemVisibleListener(new PersonZoonLoadMoreListener(this));
		// Allows only pull-down refresh; further pages come from the last-item-visible listener.
		listView.setMode(Mode.PULL_FROM_START);
	}

	private void loadSpaceInfo() {

		String[] key = { "mod", "action", "uid", "u_token" };
		String[] value = { "userinfo", "pspace", getIntent().getStringExtra("uid"), AppHelper.getUserPrefs().getShopToken() };
		// Type 977 identifies this reply; its success branch goes on to request the posts.
		this.getHtmlFromServer(AppConfig.shopApiUrl, key, value, 977);
		LoadingHelper.showLoadingFromRoot(this);
	}

	final void loadDynamics() {
		String[] key = { "mod", "action", "uid" };
		String[] value = { "dong", "byuid", getIntent().getStringExtra("uid") };
		// No indicator is shown for this request, but the 976 branch dismisses any left from the
		// header load.
		this.getHtmlFromServer(AppConfig.shopApiUrl, key, value, 976);
	}

	final void loadMoreDynamics() {
		String[] key = { "mod", "action", "uid", "n" };
		String[] value = { "dong", "byuidmore", getIntent().getStringExtra("uid"), page + "" };
		this.getHtmlFromServer(AppConfig.shopApiUrl, key, value, 1000);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata httpbackdata, int type) {
		// Runs before the switch, so a reply of any type ends a pending pull-to-refresh.
		if (refreshing) {
			listView.onRefreshComplete();
			refreshing = false;
		}

		switch (type) {

			case 976 :
				// A first-page reply replaces the whole list and rewinds paging.
				page = 1;
				dataList.clear();
				dataList.addAll(httpbackdata.getDataListArray());
				dynamicAdapter.notifyDataSetChanged();
				LoadingHelper.dismissLoading();
				break;
			case 1000 :
				page++;
				dynamicAdapter.addItems(httpbackdata.getDataListArray());
				break;
			case 999 :
				showLong("删除成功");
				LoadingHelper.dismissLoading();
				break;
			case 978 :
				showLong("关注成功");
				LoadingHelper.dismissLoading();
				// Reloading the header updates the counters and, through the 977 branch, reloads
				// the posts.
				loadSpaceInfo();
				break;
			case 977 :
				// True when the uid in the reply matches the signed-in user.
				isSelf = httpbackdata.getDataMapValueByKey("uid").equals(AppHelper.getUserPrefs().getUserIdValue());
				setTextValue(headerView, R.id.fans_count, httpbackdata.getDataMapValueByKey("fensinum"));
				// "showphone" 0 marks a number the user keeps hidden; the call button then shows a notice.
				phone = "0".equals(httpbackdata.getDataMapValueByKey("showphone")) ? "0" : httpbackdata.getDataMapValueByKey("u_phone");
				setTextValue(headerView, R.id.tv_guanzhusu, httpbackdata.getDataMapValueByKey("gnum"));
				setTextValue(headerView, R.id.tv_liulanliangshu, httpbackdata.getDataMapValueByKey("friend"));
				setTextValue(R.id.tv_title, httpbackdata.getDataMapValueByKey("username") + "个人主页");
				// The avatar URL is built from the uid rather than taken from a reply field.
				loadAvatar(AvatarUrls.getAvatarUrl(httpbackdata.getDataMapValueByKey("uid")), avatarView);
				HttpManager.displayAvatar(httpbackdata.getDataMapValueByKey("bgimg"), backgroundView);
				LoadingHelper.dismissLoading();
				loadDynamics();
				break;

		}
	}

	/**
	 * Holds "0" when the number is hidden, otherwise the u_phone from the last header reply.
	 */
	private String phone = "";

	@Override
	protected void onLoadStrError(String error, int type) {
		if (refreshing) {
			listView.onRefreshComplete();
			refreshing = false;
		}
		showLong(error);
		LoadingHelper.dismissLoading();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.ll_back :
				finish();
				break;
			case R.id.user_center_avatar :
				// Only the owner of the space gets the change-avatar dialog; taps on anyone else's
				// avatar do nothing.
				if (userId.equals(AppHelper.getUserPrefs().getUserIdValue())) {
					String[] items = new String[]{"修改我的头像"};
					new AlertDialog.Builder(this).setItems(items, new PersonZoonAvatarDialogListener(this)).show();
				}
				break;

			case R.id.btn_guanzhu_geren :

				String[] key = { "mod", "action", "u_token", "id" };
				String[] value = { "care", "care", AppHelper.getUserPrefs().getShopToken(), userId };
				this.getHtmlFromServer(AppConfig.shopApiUrl, key, value, 978);
				LoadingHelper.showLoadingFromRoot(this);
				break;
			case R.id.btn_message :
				String cq_id = "";
				// The chat id prefix depends on the user type: uid 42 gives "b_42" for a store and
				// "c_42" otherwise.
				if ("store".equals(userType)) {
					cq_id = "b_" + userId;
				} else {
					cq_id = "c_" + userId;
				}
				startActivity(new Intent(this, ChatActivity.class).putExtra("cqid", cq_id).putExtra("root",
						PersonZoon.class.getName()));
				break;
			case R.id.btn_dadianhua_geren :
				if (phone.equals("0")) {

					showLong(AppConfig.getConfig("not_company"));
				} else {
					DeviceUtils.dialPhone(this, phone);
				}
				break;

		}

	}

	@Override
	protected void onDestroy() {
		uploadHelper.unregisterReceiver();
		uploadHelper = null;
		super.onDestroy();
	}
}
