/*
 * Shows a store's comments in a pull-to-refresh list. The list has a header with the store's name,
 * avatar, background image, a row of follower avatars, and buttons to follow and contact the
 * store. The store id comes from the "cqid" extra; without it the screen closes at once. On start
 * it requests the first comment page (321) and the followers (322). Posting a comment (323)
 * reloads the first page, and extra pages (324) are appended using the page counter. The follow
 * button sends tag 103 to a different API URL. If the user is not logged in, the follow and
 * contact buttons start login through LoginManager with loginHandler instead.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.AvatarListAdapter;
import com.cylezo.ddle.adapter.CommentAdapter;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.LoginCallback;
import com.cylezo.ddle.util.LoginManager;
import com.cylezo.ddle.view.HorizontalListView;

import java.util.ArrayList;

import ren.android.ddle.R;

public class CommentActivity extends BaseActivity {

	private ArrayList comments = new ArrayList();
	private ArrayList followers = new ArrayList();

	private CommentAdapter commentAdapter;
	private AvatarListAdapter horizontalAdapter;
	private TextView followButton;
	private TextView contactButton;
	private EditText inputEdit;
	private TextView followText;
	private TextView commentCountText;
	private TextView emptyText;
	private ImageView bgImage;
	private ImageView avatar;
	private TextView shopName;
	private LoginCallback loginHandler;
	private HorizontalListView horizontalList;
	private LinearLayout headerView;
	PullToRefreshListView commentList;
	private String storeId;
	/**
	 * Starts at 0, is set to 1 by each first-page reply, and goes up by 1 per extra page; it is
	 * sent as "n".
	 */
	private int page;
	/**
	 * Initialised in onCreate; while true, the next matching reply or error closes the refresh
	 * header.
	 */
	Boolean refreshing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		// Keeps the soft keyboard hidden when the screen opens, even though it has an input box.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		refreshing = false;

		Intent intent = getIntent();
		// The return after finish() stops onCreate here, so no views are set up and no requests
		// are sent without a store id.
		if (intent.hasExtra("cqid")) {
			storeId = intent.getStringExtra("cqid");
		} else {
			showLong("店铺不存在");
			finish();
			return;
		}
		// The callback is only created if the user is not logged in when the screen starts;
		// otherwise it stays null.
		if (!LoginManager.isLoggedIn() && loginHandler == null)
			loginHandler = new CommentJsCommandListener(this);
		initViews();
		loadComments();
		checkFollow();
	}

	private void initViews() {
		setTextValue(R.id.tv_title, "评论");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.tv_fasongbtn).setOnClickListener(this);
		commentList = (PullToRefreshListView) findViewById(R.id.lv_comment);

		headerView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.z_fabiaopingl, null);
		this.followButton = (TextView) headerView
				.findViewById(R.id.tv_guanzhuwm);
		followButton.setOnClickListener(this);
		contactButton = (TextView) headerView.findViewById(R.id.tv_lianxiwm);
		contactButton.setOnClickListener(this);
		// The header is part of the list, so it scrolls together with the comments.
		commentList.getRefreshableView()
				.addHeaderView(headerView);
		commentAdapter = new CommentAdapter(this, comments);
		commentList.setAdapter(commentAdapter);
		inputEdit = (EditText) findViewById(R.id.et_shurukuang);
		bgImage = (ImageView) headerView.findViewById(R.id.img_shangjiabjq);
		shopName = (TextView) headerView.findViewById(R.id.tv_shangjiamc);
		avatar = (ImageView) headerView.findViewById(R.id.tv_shangjiatx);
		// The avatar comes from the store id alone, so it can show before any reply arrives.
		HttpManager.displayAvatar(AvatarUrls.getAvatarUrl(this.storeId), avatar);
		followText = (TextView) headerView.findViewById(R.id.tv_guanzhu);
		commentCountText = (TextView) headerView.findViewById(R.id.tv_pinglun);
		emptyText = (TextView) headerView.findViewById(R.id.tv_no_pinglun);
		horizontalList = (HorizontalListView) headerView
				.findViewById(R.id.lv_horizontal);
		horizontalAdapter = new AvatarListAdapter(this, followers);
		horizontalList.setAdapter(horizontalAdapter);
		horizontalList.setOnItemClickListener(new CommentItemClickListener(
				this));
		commentList.setOnRefreshListener(new CommentPullRefreshListener(this));
		commentList.setOnLastItemVisibleListener(new CommentLoadMoreListener(
				this));
		commentList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	final void loadCommentPage() {
		String[] keys = new String[] { "mod", "action", "uid", "u_token", "n" };
		// Reads the same "cqid" extra that was stored in storeId.
		String[] values = new String[] { "pinglun", "getplist",
				getIntent().getStringExtra("cqid"),
				AppHelper.getUserPrefs().getToken(), "" + page };
		getHtmlFromServer(AppConfig.shopApiUrl, keys, values, 324,
				2);
	}

	final void loadComments() {
		String[] keys = new String[] { "mod", "action", "uid", "u_token" };
		String[] values = new String[] { "pinglun", "plist",
				getIntent().getStringExtra("cqid"),
				AppHelper.getUserPrefs().getToken() };
		getHtmlFromServer(AppConfig.shopApiUrl, keys, values, 321);
		LoadingHelper.showLoading(this);
	}

	private void checkFollow() {
		String[] keys = new String[] { "mod", "action", "store_id", "u_token" };
		String[] values = new String[] { "care", "becare", storeId,
				AppHelper.getUserPrefs().getToken() };
		getHtmlFromServer(AppConfig.shopApiUrl, keys, values, 322);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata httpbackdata, int tag) {
		switch (tag) {
		// Reply to the follow request sent by the follow button.
		case 103:
			showLong("关注成功");
			LoadingHelper.dismissLoading();
			break;
		case 321:
			// A first-page reply resets paging and closes any running pull-to-refresh.
			page = 1;
			if (refreshing) {
				refreshing = false;
				commentList.onRefreshComplete();
			}
			// Comments are cleared on every first-page reply, so an empty reply shows only the
			// "no comments" text.
			comments.clear();
			if (httpbackdata.getDataListArray().size() == 0) {
				emptyText.setVisibility(View.VISIBLE);
				commentAdapter.notifyDataSetChanged();
			} else {
				this.emptyText.setVisibility(View.GONE);
				comments.addAll(httpbackdata.getDataListArray());
				commentAdapter.notifyDataSetChanged();
				// The count is the size of this first-page reply only; for example, 10 items gives
				// "评论   10", and later pages do not change it.
				this.commentCountText
						.setText("评论   "
								+ httpbackdata.getDataListArray().size());
			}
			// The store name and background image come from the map part of the comment reply, not
			// from the list.
			setTextValue(headerView, R.id.tv_shangjiamc,
					httpbackdata.getDataMapValueByKey("showname"));
			HttpManager.displayAvatar(
					httpbackdata.getDataMapValueByKey("bgimg"), bgImage);
			LoadingHelper.dismissLoading();
			break;
		case 322:
			// The follower row is hidden when the reply has no entries; otherwise the entries are
			// added to the adapter's list.
			if (httpbackdata.getDataListArray().size() == 0) {
				headerView.findViewById(R.id.ll_guanzhu).setVisibility(
						View.GONE);
			} else {
				headerView.findViewById(R.id.ll_guanzhu).setVisibility(
						View.VISIBLE);
				followers.addAll(httpbackdata.getDataListArray());
				horizontalAdapter.notifyDataSetChanged();
			}
			LoadingHelper.dismissLoading();
			break;
		case 323:
			// After a comment is posted, the input is cleared and the first page is loaded again,
			// so the new comment can appear.
			inputEdit.setText("");
			showLong("评论成功");
			LoadingHelper.dismissLoading();
			loadComments();
			break;
		case 324:
			page++;
			// Each item in this reply is appended after the comments already shown.
			for (int i = 0; i < httpbackdata.getDataListNum(); i++) {
				this.comments.add(httpbackdata.getDataListArrayByIndex(i));
			}
			commentAdapter.setData(comments);
			if (refreshing) {
				commentList.onRefreshComplete();
				this.refreshing = false;
			}
			break;
		}

	}

	@Override
	protected void onLoadStrError(String errorinfo, int tag) {
		this.showLong(errorinfo);
		LoadingHelper.dismissLoading();
		if (refreshing) {
			commentList.onRefreshComplete();
			refreshing = false;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_fasongbtn:
			// Only a completely empty field shows this error, and then nothing is sent.
			if (TextUtils.isEmpty(inputEdit.getText().toString())) {
				inputEdit.setError("输入内容不能为空！");
				return;
			}
			String[] keys = new String[] { "mod", "action", "u_token", "type",
					"sid", "txt" };
			// Values pair by index with keys: the token, type "0", the store id as "sid" and the
			// typed text.
			String[] values = new String[] { "pinglun", "addpl",
					AppHelper.getUserPrefs().getToken(), "0",
					getIntent().getStringExtra("cqid"),
					inputEdit.getText().toString() };
			getHtmlFromServer(AppConfig.shopApiUrl, keys, values, 323);
			LoadingHelper.showLoading(this);
			break;
		case R.id.ll_back:
			finish();
			break;
		case R.id.tv_guanzhuwm:
			if (LoginManager.isLoggedIn()) {
				String[] keys2 = new String[] { "mod", "action", "storeid",
						"myid", "u_token" };
				String[] values2 = new String[] { "index", "collect", storeId,
						AppHelper.getUserPrefs().getUserIdValue(),
						AppHelper.getUserPrefs().getToken() };
				// Follow requests go to AppConfig.getApiUrl() rather than shopApiUrl, and they
				// send the user id as "myid".
				getHtmlFromServer(AppConfig.getApiUrl(), keys2, values2, 103);
				LoadingHelper.showLoadingFromRoot(this);
			} else {
				// The login key joins "click" with the button's id, so the follow and contact
				// buttons give different keys.
				LoginManager.getInstance().setActivity(this)
						.setLoginCallback(loginHandler)
						.requireLogin("click" + view.getId(), null);
			}
			break;
		case R.id.tv_lianxiwm:
			if (LoginManager.isLoggedIn()) {
				// Opens the profile screen for this store, marked with uType "store".
				startActivity(new Intent(this.headerView.getContext(),
						PersonZoon.class)
						.putExtra("uid", this.storeId)
						.putExtra("uType", "store"));
			} else {
				LoginManager.getInstance().setActivity(this)
						.setLoginCallback(loginHandler)
						.requireLogin("click" + view.getId(), null);
			}
			break;
		}

	}

}
