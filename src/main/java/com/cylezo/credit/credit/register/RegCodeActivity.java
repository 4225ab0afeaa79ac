/*
 * Second registration step. It shows the phone number passed in the intent and compares the typed
 * SMS code with the checkcode extra supplied by RegPhoneActivity. On an exact match it opens
 * RegPassActivity; on a mismatch nothing happens and no message is shown. A successful reply to
 * request 101 replaces checkcode with the value the reply carries.
 */
package com.cylezo.credit.credit.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;

import ren.android.ddle.R;

/**
 * 注册 输入 短信验证码
 */
public class RegCodeActivity extends BaseActivity {

	private TextView titleView;// 标题
	private TextView infoView;// 验证码提示信息
	private EditText codeInput;// 输入验证码
	private Thread timerThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_code);

		initView();

	}

	private void initView() {

		// 设置返回,下一步 监听
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.tv_title);
		infoView = (TextView) findViewById(R.id.tv_code_information);
		titleView.setText("填写验证码");
		// RegPhoneActivity puts this extra as a String, so the cast matches what it sends.
		String phone = (String) getIntent().getSerializableExtra("phone");
		infoView.setText("我们已给你的手机号码" + phone + "发送了一条验证短信。");
		codeInput = (EditText) findViewById(R.id.et_phone_number);
		// Null when the extra is absent, and then no typed code can match.
		checkcode = getIntent().getStringExtra("checkcode");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			checkCodeAndNext();
			break;
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}

	private void checkCodeAndNext() {
		// 验证码正确 下一步

		if (codeInput.getText().toString().equals(checkcode)) {
			Intent intent = new Intent(this, RegPassActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (timerThread != null) {
			timerThread.stop();
		}
	}

	// http请求返回的字段
	private String checkcode;
	public int counter = 0;
	/**
	 * The onLoadStrSuccess parameter has the same name and hides this field there; that method
	 * compares against the literal 101, which equals this value.
	 */
	private final int requestCodeId = 101;

	@Override
	protected void onLoadStrSuccess(Httpbackdata httpBackdata, int requestCodeId) {
		if (requestCodeId == 101) {

			// Overwrites the code taken from the intent, so later checks use the server's newest
			// value.
			checkcode = httpBackdata.getDataMapValueByKey("checkcode");

		}
	}

	@Override
	protected void onLoadStrError(String message, int requestCodeId) {
		showLong(message);

	}

}
