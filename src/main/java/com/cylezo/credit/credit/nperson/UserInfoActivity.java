/*
 * Edits the logged-in user's profile. Each onResume requests the profile with code 420 and fills
 * the name, sex, phone and address fields; without a login it shows the login prompt instead. Taps
 * on the sex icons set the sex field, and save validates the inputs before posting an edit with
 * code 421. On success it returns result 402 with "result" true and finishes. Avatar changes go
 * through a PhotoEditLauncher created in onCreate with UserInfoAvatarCallback; its receiver is
 * unregistered in onDestroy.
 */
package com.cylezo.credit.credit.nperson;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.news.CameraHelper;
import com.cylezo.ddle.register.PasswordEditActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.InputValidator;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.PhotoEditLauncher;

import ren.android.ddle.R;

/**
 * @title UserInfoActivity
 * @description 个人资料编辑
 */
public class UserInfoActivity extends BaseActivity {

	private LinearLayout backLayout;

	private EditText nickEdit;

	private RelativeLayout passwordLayout;
	CircularImageView avatarView;
	private Button editAvatarButton;
	private EditText addressEdit;
	private TextView saveView;

	private ImageView womanIcon;
	private ImageView manIcon;
	private TextView phoneView;
	/**
	 * 1 or 2 once loaded or tapped, and 0 before that; it is sent as text, so an unset value posts
	 * "0".
	 */
	private int sex;

	private PhotoEditLauncher picker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.my_gerenziliao);
		this.initViews();
		this.initPicker();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Loading in onResume rather than onCreate refetches the fields after returning from the
		// password screen or from a login prompt.
		this.loadUserInfo();
	}

	@Override
	protected void onDestroy() {

		// Unregisters the picker's receiver before the activity is torn down; the reference is
		// then dropped.
		picker.unregisterReceiver();
		picker = null;

		super.onDestroy();
	}

	private void initViews() {
		setTextValue(R.id.tv_title, "个人资料");
		saveView =  (TextView) findViewById(R.id.tv_other);
		saveView.setVisibility(View.VISIBLE);
		saveView.setText("保存");
		manIcon = (ImageView) findViewById(R.id.iv_man);
		womanIcon = (ImageView) findViewById(R.id.iv_woman);
		nickEdit = (EditText) findViewById(R.id.pd_tv_nick1);
		phoneView = (TextView) findViewById(R.id.pd_tv_phone1);
		avatarView = (CircularImageView) findViewById(R.id.pd_imageView);
		editAvatarButton = (Button) findViewById(R.id.pd_btn_edithead);
		addressEdit = (EditText) findViewById(R.id.pd_tv_address1);
		passwordLayout = (RelativeLayout) findViewById(R.id.rl_editpassword);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);

		nickEdit.setOnClickListener(this);
		backLayout.setOnClickListener(this);
         saveView.setOnClickListener(this);
		editAvatarButton.setOnClickListener(this);
		manIcon.setOnClickListener(this);
		womanIcon.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);



		// Shows the locally stored avatar right away, before any server data arrives.
		if (!TextUtils.isEmpty(AppHelper.getUserPrefs().getAvatar()))
			HttpManager.displayAvatar(AppHelper.getUserPrefs().getAvatar(), avatarView);
	}

	private void initPicker() {
		picker = new PhotoEditLauncher(this);
		picker.setCallback(new UserInfoAvatarCallback(this));
	}

	private void loadUserInfo() {
		if (AppHelper.isLoggedIn()) {
			String[] keys = { "mod", "u_token" };
			String[] values = { "userinfo", AppHelper.getUserPrefs().getToken() };

			// Both the load here and the save use UTF-8 so Chinese names and addresses survive the
			// request.
			this.getHtmlFromServer(AppConfig.apiUrl, keys, values, 420,
					AppConfig.charsetUtf8);
			LoadingHelper.showLoadingFromRoot(this);
		} else {
			AppHelper.showLoginRequired(this, 0);
		}
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata backdata,
			int requestCode) {
		switch (requestCode) {
		case 420:
			nickEdit.setText(backdata.getDataMapValueByKey("showname"));
			// Any non-empty sex other than "1" maps to 2; an empty value leaves the sex field and
			// icons as they were.
			if(!TextUtils.isEmpty(backdata.getDataMapValueByKey("sex")))
			{
				if (backdata.getDataMapValueByKey("sex").equals("1")) {
					sex = 1;
				} else {
					sex = 2;
				}
				updateSexIcon(sex);
			}
			phoneView.setText(backdata.getDataMapValueByKey("u_phone"));
			addressEdit.setText(backdata.getDataMapValueByKey("address"));
			LoadingHelper.dismissLoading();
			break;
		case 421:
			LoadingHelper.dismissLoading();
			// Result code 402 with "result" true tells the caller the profile was saved.
			setResult(402, new Intent().putExtra("result", true));
			finish();
			break;
		}
	}

	@Override
	protected void onLoadStrError(String errorMsg, int requestCode) {
		showLong(errorMsg);
		LoadingHelper.dismissLoading();
	}

	public void updateSexIcon(int sex) {
		// Only 1 gives the man/woman icon pair this way round; any other value, 0 included, gets
		// the reverse pair.
		if (sex == 1) {
			womanIcon.setImageResource(R.drawable.sex_select);
			manIcon.setImageResource(R.drawable.duigou);
		} else {
			womanIcon.setImageResource(R.drawable.duigou);
			manIcon.setImageResource(R.drawable.sex_select);
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.ll_back:
			finish();
			break;

				case R.id.tv_other:
					saveUserInfo();
					break;

				case R.id.pd_btn_edithead:
					// Calls CameraHelper.prepare before the picker starts; the upload goes out
					// under the "accountchangetx" action with an "avatar" field.
					CameraHelper.prepare();
					picker.launchSinglePhotoUpload("accountchangetx",
							"avatar", "请选择一张自己的头像");
					break;
				case R.id.iv_man:
					sex = 1;
					updateSexIcon(sex);
					break;
				case R.id.iv_woman:
					sex = 2;
					updateSexIcon(sex);
					break;
				case R.id.rl_editpassword:
					startActivity(new Intent(this, PasswordEditActivity.class));
					break;

		}
	}

	private void saveUserInfo() {
		// Checks run in order and stop at the first failure, which puts an error on that field and
		// sends nothing.
		if (!InputValidator.isValidDisplayName(nickEdit.getText().toString())) {
			nickEdit.setError("显示名应为汉字、字母、数字的组合");
		} else if (TextUtils.isEmpty(nickEdit.getText().toString())) {
			nickEdit.setError("不能为空");
		}
		else if (TextUtils.isEmpty(addressEdit.getText().toString())) {
			addressEdit.setError("不能为空");
		}
		else if (TextUtils.isEmpty(phoneView.getText().toString())) {
			phoneView.setError("不能为空");
		}
		else {
			// The name is trimmed but the address and phone are sent as typed; "xinqing" always
			// goes out empty.
			String[] keys = { "mod", "action", "sex", "showname", "u_token",
					"address", "xinqing", "phone" };
			String[] values = {
					"userinfo",
					"edit",
					"" + sex,
					nickEdit.getText().toString().trim(),
					AppHelper.getUserPrefs().getToken(),
					addressEdit.getText().toString(),
					"",
					phoneView.getText().toString() };
			this.getHtmlFromServer(AppConfig.apiUrl, keys, values, 421,
					AppConfig.charsetUtf8);

			// The overlay shown here is dismissed by the 421 success or by onLoadStrError.
			LoadingHelper.showLoading(this);
		}
	}
}
