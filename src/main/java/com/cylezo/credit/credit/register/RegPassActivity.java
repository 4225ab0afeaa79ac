/*
 * Full registration form with username, password, phone, SMS code and an agreement checkbox. The
 * get-code button sends request 102, and its success starts RegPassCountdown on the shared static
 * countdownSeconds. Both register buttons send request 103, differing only in iscom. When 103
 * succeeds, the returned session and user fields are written to UserPrefs and updateClientInfo
 * sends request 100 with the new u_token. When 100 succeeds, the loading dialog closes and
 * ContactFriendActivity opens with from=reg. Any failed request shows the server message and
 * closes the dialog.
 */
package com.cylezo.credit.credit.register;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cylezo.credit.contact.view.ContactFriendActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.f.UserPrefs;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.InputValidator;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.HashMap;

import ren.android.ddle.R;

public class RegPassActivity extends BaseActivity {

	private TextView titleView;// 标题
	private EditText userNameInput;// 输入用户名
	private EditText passwordInput;// 输入密码
	private EditText phoneInput;// 输入手机号
	private EditText codeInput;// 输入验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z_zhuceliebiao);

		// Without a tuiguangUID extra the value "56" is used; tgcode stays "" unless it is passed
		// in. Both values are sent in request 103, and tuiguangUID is also sent in request 100.
		if (getIntent().hasExtra("tuiguangUID")) {
			tuiguangUID = getIntent().getStringExtra("tuiguangUID");
		} else {
			tuiguangUID = "56";
		}
		if (getIntent().hasExtra("tgcode")) {
			tgcode = getIntent().getStringExtra("tgcode");
		}

		initView();

	}

	private void initView() {

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("用户注册");

		// 设置返回,获取验证码和个人账号注册 按钮 监听
		findViewById(R.id.ll_back).setOnClickListener(this);

		// 注册协议
		SpannableString spannableString = new SpannableString("同意以下《用户协议》");
		// "同意以下《用户协议》" has 10 characters, so the range 4 to 10 covers the bracketed title from 《
		// through 》.
		spannableString.setSpan(new UnderlineSpan(), 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The span uses the same range as the underline. The LinkMovementMethod set below is what
		// lets clickable spans in a TextView receive taps.
		spannableString.setSpan(new UserAgreementSpan(this), 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		((TextView) findViewById(R.id.btn_reg_xieyi)).setText(spannableString);
		((TextView) findViewById(R.id.btn_reg_xieyi)).setMovementMethod(LinkMovementMethod.getInstance());

		findViewById(R.id.btn_get_qiye).setOnClickListener(this);

		userNameInput = (EditText) findViewById(R.id.et_user);
		passwordInput = (EditText) findViewById(R.id.et_pwd);
		phoneInput = (EditText) findViewById(R.id.et_phone_number);
		codeInput = (EditText) findViewById(R.id.et_phone_codes);

		findViewById(R.id.btn_reg_ok).setOnClickListener(this);
		findViewById(R.id.btn_get_code).setOnClickListener(this);

	}

	private HashMap paramMap = null;
	// 推广用户id
	private String tuiguangUID = "";
	private String tgcode = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			this.finish();
			break;
		case R.id.btn_get_code:
			requestSmsCode();
			break;
		case R.id.btn_reg_ok:

			// btn_reg_ok sends iscom "0" and btn_get_qiye sends "1"; apart from that the two paths
			// are identical.
			register("0");

			break;
		case R.id.btn_get_qiye:
			register("1");
			break;
		case R.id.btn_reg_xieyi:
			AppHelper.openWebPage("http://app.example//news-15.html?_sp=1", this);
			break;
		default:
			break;
		}
	}

	/**
	 * 请求获取验证码
	 */
	private void requestSmsCode() {
		// The empty check comes before the format check, so only one error is shown at a time.
		if (phoneInput.getText().toString().trim().equals("")) {
			phoneInput.setError("手机号不能为空");
		} else if (!InputValidator.isPhoneNumber(phoneInput.getText().toString().trim())) {
			phoneInput.setError("手机号格式不正确");
		} else {
			String[] keys = { "mod", "action", "phone" };
			String[] values = { "register", "code", phoneInput.getText().toString().trim() };
			// No loading dialog is shown for this request; its success only starts the countdown.
			getHtmlFromServer(AppConfig.apiUrl, keys, values, 102);
		}
	}

	/**
	 * 注册
	 */
	private void register(String iscom) {
		// Checks run in order and only the first failure is reported. The password is only checked
		// for being non-empty, and the agreement checkbox is checked last and reported as a toast
		// rather than a field error.
		if (userNameInput.getText().toString().trim().equals("")) {
			userNameInput.setError("用户名不能为空");
		} else if (!InputValidator.isValidUserName(userNameInput.getText().toString())) {
			userNameInput.setError("用户名应为汉字、字母、数字的组合");
		} else if (passwordInput.getText().toString().trim().equals("")) {
			passwordInput.setError("密码不能为空");
		} else if (!InputValidator.isPhoneNumber(phoneInput.getText().toString().trim())){
			phoneInput.setError("手机号码格式不正确");
		}else if (codeInput.getText().toString().trim().equals("")) {
			codeInput.setError("请填写验证码");
		} else if (!((CheckBox) findViewById(R.id.checkBox1)).isChecked()) {
			showLong("必须同意注册协议");

		} else {
			// There are 13 keys and 13 values in the same order. sf is fixed at "1" and realname
			// is sent empty.
			String[] keys = { "mod", "action", "name", "phone", "pass", "code", "iscom", "sf", "realname", "pcomid",
					"puid", "did", "tgcode" };
			String[] values = { "register", "register", userNameInput.getText().toString().trim(),
					phoneInput.getText().toString().trim(), passwordInput.getText().toString().trim(),
					codeInput.getText().toString().trim(), iscom, "1", "", getChildStation(), tuiguangUID,
					AppHelper.getDefaultPrefs().getDeviceId(), tgcode };
			getHtmlFromServer(AppConfig.apiUrl, keys, values, 103);

			// The dialog stays up through requests 103 and 100 and closes only when 100 succeeds
			// or when any request fails.
			LoadingHelper.showLoading(this);
		}
	}

	/**
	 * 获取渠道号码
	 */
	private String getChildStation() {
		// Reads the integer meta-data "childStation" from this app's manifest. Bundle.getInt gives
		// 0 for a missing key, so the result would then be "0".
		ApplicationInfo appInfo = null;
		try {
			appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appInfo.metaData.getInt("childStation") + "";
	}

	/**
	 * 更新临时资料
	 */
	private void updateClientInfo() {
		// It reads u_token and the show name from UserPrefs, so it has to run after the writes in
		// case 103.
		String[] keys = { "mod", "action", "did", "u_token", "puid", "nike", "ddpush" };
		String[] values = { "clientinfo", "editUid", AppHelper.getDefaultPrefs().getDeviceId(),
				AppHelper.getUserPrefs().getCreditUserAc(), tuiguangUID, AppHelper.getUserPrefs().getCreditShowName(),
				"2" };
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 100);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata result, int requestCodeId) {
		switch (requestCodeId) {
		case 103:// 注册

			// The returned "id" is used both for the session and as the stored user id below.
			AppHelper.saveSession(result.getDataMapValueByKey("id"));

			UserPrefs prefs = AppHelper.getUserPrefs();
			prefs.setCreditUserName(result.getDataMapValueByKey("u_username"));
			prefs.setUserIdValue(result.getDataMapValueByKey("id"));
			prefs.setCreditMobile(result.getDataMapValueByKey("u_phone"));
			prefs.setCreditUserAc(result.getDataMapValueByKey("u_token"));
			prefs.setCreditShowName(result.getDataMapValueByKey("showname"));
			prefs.setCreditIsCompany(result.getDataMapValueByKey("is_company"));

			// Called only after every prefs write above, so request 100 carries the freshly
			// returned u_token and show name.
			updateClientInfo();

			break;
		case 100:// 更新临时资料
			LoadingHelper.dismissLoading();
			startActivity(new Intent(this, ContactFriendActivity.class).putExtra("from", "reg"));
			this.finish();
			break;
		case 111:// 获取协议字符串
			// A null reply is ignored and leaves the agreement text unchanged.
			if (result != null) {
				String xystring = result.getDataMapValueByKey("xystring");
				setTextValue(R.id.tv_agreement, xystring);
			}
			break;
		case 102:// 获取验证码

			// The counter is reset to 120 only once it has run down to 0; a count still running is
			// left as it is.
			if (countdownSeconds < 1) {
				countdownSeconds = 120;
			}
			startCountdown();

			break;
		default:
			break;
		}
	}

	@Override
	protected void onLoadStrError(String message, int requestCodeId) {
		showLong(message);
		LoadingHelper.dismissLoading();
	}

	/**
	 * Static and shared with RegPassCountdown, which decrements it once per tick.
	 */
	static int countdownSeconds = 120;

	public void startCountdown() {
		TextView getCodeButton = (TextView) findViewById(R.id.btn_get_code);
		runOnUiThread(new RegPassCountdown(this, getCodeButton));
	}

}
