/*
 * Shows a group's details fetched from a server and lets the user rename the group or leave it.
 * onCreate picks the endpoint, token and charset from the "prefix" extra, then loadQunInfo sends
 * request 101. Each request's response arrives in onLoadStrSuccess under its request code. A
 * rename (102, from the save button) updates the local message and user tables for this group and
 * reloads. Leaving (103) deletes the group's local rows, notifies the receiver manager and closes
 * the screen.
 */
package com.cylezo.ddle.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.InviteFriendsAdapter;
import com.cylezo.ddle.db.DbManager;
import com.cylezo.ddle.receiver.ReceiverManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.PhotoEditLauncher;
import com.cylezo.ddle.view.MultiGridView;

import ren.android.ddle.R;

//群资料
public class QunInfoActivity extends BaseActivity {

	private MultiGridView gridView;

	InviteFriendsAdapter memberAdapter;

	private ImageView avatarView;

	private EditText nameEdit;

	private String newName;

	PhotoEditLauncher photoLauncher;
	String avatarUrl;
	/**
	 * The defaults target the group API with the ordinary token and GBK charset; onCreate may
	 * replace all three before any request is sent.
	 */
	private String qunId = "", apiUrl = AppConfig.groupApiUrl, token = AppHelper.getUserPrefs().getToken(),
			charset = AppConfig.charsetGbk;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The credit check runs first, so a prefix containing both substrings uses the general
		// API, the credit token and UTF-8; a missing prefix, or one matching neither substring,
		// keeps the group defaults.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("prefix"))) {
			if (getIntent().getStringExtra("prefix").indexOf("com.cylezo.credit") != -1) {
				apiUrl = AppConfig.apiUrl;
				token = AppHelper.getUserPrefs().getCreditToken();
				charset = AppConfig.charsetUtf8;
			} else if (getIntent().getStringExtra("prefix").indexOf("com.cylezo.ddle") != -1) {
				apiUrl = AppConfig.shopApiUrl;
				token = AppHelper.getUserPrefs().getToken();
				charset = AppConfig.charsetGbk;
			}
		}
		setContentView(R.layout.qun_xiangxi);

		// The group id from the "qid" extra goes into every request and every local table
		// condition.
		qunId = getIntent().getStringExtra("qid");
		// The launcher's receiver stays registered until onDestroy unregisters it.
		photoLauncher = new PhotoEditLauncher(this);
		photoLauncher.setCallback(new QunInfoBackgroundListener(this));
		initViews();
		loadQunInfo();
	}

	private void initViews() {

		setTextValue(R.id.tv_title, "群详情");
		findViewById(R.id.ll_back).setOnClickListener(this);
		gridView = (MultiGridView) findViewById(R.id.gridviewlist);
		avatarView = (ImageView) findViewById(R.id.tv_touxiang);
		nameEdit = (EditText) findViewById(R.id.tv_qunname);
		gridView.setOnItemClickListener(new QunInfoItemClickListener(this));
		findViewById(R.id.btn_qtchu).setOnClickListener(this);
		findViewById(R.id.touxianEditLinBtn).setOnClickListener(this);
		findViewById(R.id.btn_wance).setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 加载群信息
	 */
	private void loadQunInfo() {

		String[] keys = { "mod", "qid", "u_token" };
		String[] values = { "qun", qunId, token };

		getHtmlFromServer(apiUrl, keys, values, 101, charset);
		LoadingHelper.showLoadingWithMessage(this, "正在获取数据");
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata backdata, int requestCode) {
		LoadingHelper.dismissLoading();
		switch (requestCode) {

		case 101:
			LoadingHelper.dismissLoading();
			setTextValue(R.id.tv_qunname, backdata.getDataMapValueByKey("name"));
			nameEdit.setText(backdata.getDataMapValueByKey("name"));
			setTextValue(R.id.tv_title,
					backdata.getDataMapValueByKey("name") + "(" + backdata.getDataMapValueByKey("num") + ")");

			// An "isadmin" value of "1" hides the leave button and shows the admin layout; any
			// other value does the reverse.
			if (backdata.getDataMapValueByKey("isadmin").equals("1")) {
				findViewById(R.id.btn_qtchu).setVisibility(View.GONE);
				findViewById(R.id.adminll).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.btn_qtchu).setVisibility(View.VISIBLE);
				findViewById(R.id.adminll).setVisibility(View.GONE);
			}
			// A new adapter is built from the response list on every load, including the reload
			// after a rename.
			memberAdapter = new InviteFriendsAdapter(QunInfoActivity.this, backdata.getDataListArray());
			gridView.setAdapter(memberAdapter);
			break;
		case 102:
			LoadingHelper.dismissLoading();
			showLong("修改成功");
			// single quotes are doubled so the name and group id stay inside the SQL string literals
			DbManager.getMessageTable().update("mname ='" + newName.replace("'", "''") + "'", " cqid ='" + qunId.replace("'", "''") + "' ");
			DbManager.getUserTable().update("name ='" + newName.replace("'", "''") + "'", " cqid ='" + qunId.replace("'", "''") + "' ");
			// Reloading refreshes the name field and the "name(num)" title from the server's copy.
			loadQunInfo();
			break;

		case 103:
			showLong("退出群成功");
			DbManager.getMessageTable().delete(" cqid ='" + qunId.replace("'", "''") + "' ");
			DbManager.getUserTable().delete(" cqid ='" + qunId.replace("'", "''") + "' ");
			// The condition " 1 " matches every row, so the group's own message info table is
			// emptied.
			DbManager.getMessageInfoTable(qunId).delete(" 1 ");
			// Listeners are notified only after all three local deletions, and then the screen
			// closes.
			ReceiverManager.getInstance().notifyPushCleared();
			finish();
			break;
		}

	}

	@Override
	protected void onLoadStrError(String info, int requestCode) {
		showLong("请求失败，请稍后重试");
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.ll_back:
			finish();
			break;
		case R.id.btn_qtchu:// 退出群
			String[] keys = { "mod", "action", "qid", "u_token" };
			String[] values = { "qun", "lq", qunId, token };

			getHtmlFromServer(apiUrl, keys, values, 103, charset);
			break;
		case R.id.touxianEditLinBtn:

			String[] ways = { "修改背景图片" };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setItems(ways, new QunInfoBackgroundDialogListener(this));
			builder.show();
			break;
		case R.id.btn_wance:
			// The name is trimmed, so a name made only of spaces sets an error on the field and
			// sends nothing.
			newName = nameEdit.getText().toString().trim();
			if (newName.equals("")) {
				nameEdit.setError("姓名不能为空");
			} else {
				updateQunInfo(avatarUrl);
			}
			break;
		}
	}

	/**
	 * 修改信息
	 */
	private void updateQunInfo(String avatar) {
		// Action "ge" sends the new name together with whatever avatar value the caller passes.
		String[] keys = { "mod", "action", "qid", "u_token", "name", "avatar" };
		String[] values = { "qun", "ge", qunId, token, newName, avatar };
		getHtmlFromServer(apiUrl, keys, values, 102, charset);
		LoadingHelper.showLoadingWithMessage(this, "正在修改");

	}

	@Override
	protected void onDestroy() {
		// The launcher's receiver is unregistered before the reference is dropped and the activity
		// is torn down.
		photoLauncher.unregisterReceiver();
		photoLauncher = null;
		super.onDestroy();
	}

}
