/*
 * First registration step. It checks the trimmed phone number against an 11-digit mobile pattern
 * and, if it matches, sends request 101 with reg_phone. A successful reply opens RegCodeActivity
 * with the phone and the checkcode the reply returns, and a failure shows the server message as a
 * toast.
 */
package com.cylezo.credit.credit.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ren.android.ddle.R;

/**
 * 注册--填写手机号码
 */
public class RegPhoneActivity extends BaseActivity {

	private TextView titleView;// 标题
	private EditText phoneInput;// 输入手机号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_phone);
		setRevevieBindInfo(true);
		
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("填写手机号码");

		phoneInput = (EditText) findViewById(R.id.et_phone_number);

		// 设置下一步 监听
		findViewById(R.id.btn_next).setOnClickListener(this);
		// 设置返回监听
		findViewById(R.id.ll_back).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_next:
			submitPhone();
			break;
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}

	private String phone;
	private final int requestCodeId = 101;

	private void submitPhone() {
		// 跳转 验证码输入
		phone = phoneInput.getText().toString().trim();
		Intent intent = new Intent();
		intent.putExtra("phone", phone);
		intent.setClass(this, RegCodeActivity.class);

		// An invalid number only shows a toast, and no request is sent.
		if (isValidPhone(phone)) {
			String[] keys = { "mod", "action", "reg_phone" };
			String[] values = { "register", "register", phone };
			getHtmlFromServer(AppConfig.apiUrl, keys, values, requestCodeId);
		} else {
			showLong("手机号码格式不正确");
		}

	}

	public static boolean isValidPhone(String phone) {

		// The first three digits must be 13x, 14x, 17x or 18x, or 15 followed by any digit except
		// 4, and then exactly 8 more digits must follow. For example, "15812345678" matches and
		// "15412345678" does not.
		Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(phone);
		return m.matches();

	}

	/**
	 * Every success opens the code page without checking requestCodeId, because request 101 is the
	 * only one this screen sends; phone is the value saved in submitPhone.
	 */
	@Override
	protected void onLoadStrSuccess(Httpbackdata result, int requestCodeId) {
		// The code page checks the input against the code this reply carries.
		startActivity(new Intent(this, RegCodeActivity.class).putExtra("phone", phone)
				.putExtra("checkcode", result.getDataMapValueByKey("checkcode")));
	}

	@Override
	protected void onLoadStrError(String message, int requestCodeId) {
		showLong(message);

	}

}
