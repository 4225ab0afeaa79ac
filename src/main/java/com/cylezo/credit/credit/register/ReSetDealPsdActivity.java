/*
 * Drives a three-step reset of the trade password through the shared server helper. First it
 * requests an SMS code (request 11), then it verifies that code against the phone (12), and last
 * it saves the new password (13). Each reply arrives in onLoadStrSuccess, which chains to the next
 * step, so the password fields are checked and sent only after the server accepts the code. All
 * three requests carry the stored user token as u_token. The static countdownSeconds is shared
 * with ResetPsdCountdown, which lowers it once a second and keeps the get-code button locked until
 * it reaches zero.
 */
package com.cylezo.credit.credit.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

/**
 * 重置交易密码
 */
public class ReSetDealPsdActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Display only: it is filled from the stored mobile number, and its trimmed text is the phone
	 * value sent in requests 11 and 12.
	 */
	private TextView phoneView;
	private EditText codeInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b_xuanzhaojiaoyimm);

		initView();
	}

	private void initView() {
		// 标题
		setTextValue(R.id.tv_title, "找回交易密码");
		// 设置返回监听
		findViewById(R.id.ll_back).setOnClickListener(this);

		findViewById(R.id.btn_get_code).setOnClickListener(this);
		findViewById(R.id.btn_repay).setOnClickListener(this);
		
		phoneView = (TextView) findViewById(R.id.et_bangdsjhm);
		// 手机号
		phoneView.setText(AppHelper.getUserPrefs().getUserMobile());

		// 验证码
		codeInput = (EditText) findViewById(R.id.et_phone_codes);
		// 新交易密码
		newPasswordInput = (EditText) findViewById(R.id.et_xindenglmm);
		// 确认交易密码
		confirmPasswordInput = (EditText) findViewById(R.id.et_xindenglmm_two);

	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata result, int requestCodeId) {
		switch (requestCodeId) {
		case 11:
			// 获取验证码成功
			if (countdownSeconds < 120) {
				countdownSeconds = 120;
			}
			startCountdown();

			break;
		case 12:
			// 验证手机验证码是否正确
			submitNewPassword();
			break;
		case 13:
			// The loading indicator shown by verifyCode stays up through requests 12 and 13 and is
			// dismissed here.
			LoadingHelper.dismissLoading();
			showLong("修改成功！");
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onLoadStrError(String message, int requestCodeId) {
		// Any step that fails shows the server message and hides the loading indicator, whichever
		// request it was.
		showLong(message);
		LoadingHelper.dismissLoading();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.btn_get_code:// 点击获取验证码

			String[] keys = { "mod", "action", "phone", "u_token" };
			String[] values = { "findpass", "code", phoneView.getText().toString().trim(), AppHelper.getUserPrefs().getCreditUserAc()};
			getHtmlFromServer(AppConfig.apiUrl, keys, values, 11);
			break;
		case R.id.btn_repay:
			verifyCode();
			break;

		default:
			break;
		}

	}

	private void verifyCode() {
		// 验证输入值
		if (TextUtils.isEmpty(phoneView.getText().toString().trim())) {
			phoneView.setError("请输入手机号");
		} else if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
			codeInput.setError("请填写验证码");
		} else {
			LoadingHelper.showLoading(this);
			String[] keys = { "mod", "action", "phone", "code", "u_token" };
			String[] values = { "findpass", "index", phoneView.getText().toString().trim(),
					codeInput.getText().toString().trim(), AppHelper.getUserPrefs().getCreditUserAc() };
			getHtmlFromServer(AppConfig.apiUrl, keys, values, 12);
		}
	}

	private void submitNewPassword() {

		// The empty and match checks use the raw text, while request 13 sends the trimmed value,
		// so "1234 " typed in both fields is sent as "1234".
		if (TextUtils.isEmpty(newPasswordInput.getText().toString())) {
			newPasswordInput.setError("请填写新的交易密码");
		} else if (TextUtils.isEmpty(confirmPasswordInput.getText().toString())) {
			confirmPasswordInput.setError("请填写确认交易密码");
		} else if (!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
			confirmPasswordInput.setError("两次输入密码不一致");
		} else {
			LoadingHelper.showLoading(this);
			String[] keys = { "mod", "action", "pass", "u_token" };
			String[] values = { "findpass", "savepass", newPasswordInput.getText().toString().trim() ,AppHelper.getUserPrefs().getCreditUserAc()};
			getHtmlFromServer(AppConfig.apiUrl, keys, values, 13);

		}
	}

	/**
	 * Static, so the count outlives a single activity instance and is read and decremented by
	 * ResetPsdCountdown.
	 */
	static int countdownSeconds = 120;

	public void startCountdown() {
		TextView getCodeButton = (TextView) findViewById(R.id.btn_get_code);
		// Runs the first tick on the UI thread; the countdown then reposts itself every second
		// until the counter reaches zero.
		runOnUiThread(new ResetPsdCountdown(this, getCodeButton));
	}

}
