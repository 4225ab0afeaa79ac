package com.cylezo.credit.upload;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;
import com.cylezo.http.HttpRequester;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ren.android.ddle.R;

/**
 * 上传通话记录
 * 
 */
public class UploadPhoneDetailtActivity extends Activity implements
		View.OnClickListener {
	ImageView validateImage;
	EditText phoneInput;
	EditText serverPasswordInput;
	EditText validateCodeInput;
	EditText smsCodeInput;

	TextView loginButton;
	TextView sendButton;

	ArrayList dataList;
	HashMap currentRecord;
	
	public Handler handler = new Handler(new UploadMessageHandler(this));
	String yCode = "";

	
	final void showEmptyFieldError() {
		LoadingHelper.dismissLoading();
		showToast("字段不能为空");
	}
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wscf_call_them);
		HttpRequester.cookies.clear();
		initViews();
		requestPhoneInit();
	}

	private void requestPhoneInit() {

		// 拼接url
		String url = "mod=th_yidong_he&action=index&u_token="
				+ AppHelper.getUserPrefs().getUserToken();
		com.cylezo.ddle.image.HttpManager.get(AppConfig.apiUrl, url, 8192, handler);

	}
	
	private void requestValidateImage() {

		// 拼接url
		String url = "mod=th_yidong_he&action=index&u_token="
				+ AppHelper.getUserPrefs().getUserToken();
		com.cylezo.ddle.image.HttpManager.get(AppConfig.apiUrl, url, 16384, handler);

	}
	
	
	private void initViews() {
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("上传通话详单");
		validateImage = (ImageView) findViewById(R.id.iv_validate);
		validateImage.setOnClickListener(this);
		phoneInput = (EditText) findViewById(R.id.et_phone);
		serverPasswordInput = (EditText) findViewById(R.id.et_server);
		validateCodeInput = (EditText) findViewById(R.id.et_validate);
		smsCodeInput = (EditText) findViewById(R.id.et_sms);
		loginButton = (TextView) findViewById(R.id.bt_login);
		loginButton.setOnClickListener(this);
		sendButton = (TextView) findViewById(R.id.bt_send);
		sendButton.setOnClickListener(this);

		findViewById(R.id.img_back).setOnClickListener(this);
	}

	final void handleResult(String result, int step) {
		switch (step) {
		case 2:
			parseDetailPage(result);
			break;
		case 4:
			
			parseSummaryPage(result);
			break;
		case 8:
			loadUserProfile();
			break;
		case 16:
			loadAccountStatus();
			break;
		case 32:
			parseBillPage(result);
			break;
		case 64:
			parseCallPage(result);
			break;
		case 128:
			requestNextPage();
			break;
		case 256:
			checkUploadReady();
			break;
		case 512:
			LoadingHelper.dismissLoading();
			if (result.contains("success")) {
				// 发送成功
				showToast("短信验证码已经发送，请查收");
			} else {
				// 获取验证码失败
				showToast("短信获取失败，请重新输入服务密码和图片验证码");
				clearInputs();
			}
			break;
		case 1024:
			try {
				JSONObject json = new JSONObject(result);
				if (TextUtils.isEmpty(json.getString("desc"))) {
					uploadNextRecord();
				} else {
					showToast(json.getString("desc"));
					clearInputs();
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
			break;
		case 2048:
			uploadHtmlPage(result);
			break;
		case 4096:
			LoadingHelper.dismissLoading();
			showToast(result);
			break;
		}
	}

	private void clearInputs() {
		serverPasswordInput.setText("");
		validateCodeInput.setText("");
		smsCodeInput.setText("");
		refreshValidateImage();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.iv_validate:
			refreshValidateImage();
			break;
		case R.id.bt_login:
			submitLogin();
			break;
		case R.id.bt_send:
			submitSmsRequest();
			break;
		}
	}

	private boolean isFieldEmpty(EditText editText) {
		return TextUtils.isEmpty(editText.getText().toString());
	}

	private void refreshValidateImage() {
		HttpRequester.logEnabled = true;
		com.cylezo.ddle.image.HttpManager.execute(new RefreshValidateImageTask(this));
	}

	protected void onDataResult(Httpbackdata httpbackdata, int requestCode) {
		switch (requestCode) {
		case 4096:
			LoadingHelper.dismissLoading();
			requestValidateImage();
			break;
		case 8192:
			if (TextUtils.isEmpty(httpbackdata.getDataMapValueByKey("phone"))) {
				showToast("电话为空");
			} else {
				phoneInput.setText(httpbackdata.getDataMapValueByKey("phone"));
				phoneInput.setEnabled(false);

				dataList = httpbackdata.getDataListArray();
				refreshValidateImage();
			}
			break;
		case 16384:
			dataList = httpbackdata.getDataListArray();
			
			uploadNextRecord();
			break;
		
		
		}
	}


	protected void onError(String text, int requestCode) {
		showToast(text);
	}

	private void submitLogin() {
		if (validateInputs(true)) {
			LoadingHelper.showLoading(this);
			com.cylezo.ddle.image.HttpManager.execute(new SubmitLoginTask(this));
		}
	}

	private boolean validateInputs(boolean skipSmsCheck) {
		if (isFieldEmpty(phoneInput)) {
			showToast("电话不能为空");
			return false;
		} else if (isFieldEmpty(serverPasswordInput)) {
			showToast("服务密码不能为空");
			return false;
		} else if (isFieldEmpty(validateCodeInput)) {
			showToast("验证码不能为空");
			return false;
		} else if (skipSmsCheck) {
			return true;
		} else if (isFieldEmpty(smsCodeInput)) {
			showToast("短信验证码为空");
			return false;
		}
		return true;

	}

	private void parseDetailPage(String content) {
		
		org.jsoup.Jsoup.parse(content);
		com.cylezo.ddle.image.HttpManager.execute(new ParseDetailPageTask(this,content));
	}

	private void parseSummaryPage(String html) {
		org.jsoup.Jsoup.parse(html);
			com.cylezo.ddle.image.HttpManager.execute(new ParseSummaryPageTask(this,html));
	}

	
	private void loadUserProfile() {
		com.cylezo.ddle.image.HttpManager.execute(new LoadUserProfileTask(this));
	}

	private void loadAccountStatus() {
		com.cylezo.ddle.image.HttpManager.execute(new LoadAccountStatusTask(this));
	}

	private void parseBillPage(String html) {

		org.jsoup.Jsoup.parse(html);
		com.cylezo.ddle.image.HttpManager.execute(new ParseBillPageTask(this,html));
	}

	private void parseCallPage(String html) {
		org.jsoup.Jsoup.parse(html);
		com.cylezo.ddle.image.HttpManager.execute(new ParseCallPageTask(this,html));
	}

	private void requestNextPage()
	{
		com.cylezo.ddle.image.HttpManager.execute(new UploadLoginTask(this));
	}
	
	private void checkUploadReady()
	{
		com.cylezo.ddle.image.HttpManager.execute(new SubmitUploadTask(this));
	}
	private void submitSmsRequest() {
		if (validateInputs(false)) {
			com.cylezo.ddle.image.HttpManager.execute(new SubmitPhoneDetailTask(this));
		}
	}
    
	
	private void uploadNextRecord()
	{
		Logger.info("数量", ""+(dataList == null ? 0 : dataList.size()));
		if (dataList != null && dataList.size() > 0) {

			HashMap map = (HashMap) dataList.get(0);
			LoadingHelper.showLoading(this);
			com.cylezo.ddle.image.HttpManager.execute(new UploadNextRecordTask(this,map));
		}else {
			showToast("上传已完成");
			finish();
		}
	}
	
	private void uploadHtmlPage(String html) {
		
		try {
			
			String encodedHtml = URLEncoder.encode(html, "utf-8");
			String url = "mod=th_yidong_he&action=jiexi&_y=" + yCode + "&u_token="
					+ AppHelper.getUserPrefs().getUserToken() + "&html="+encodedHtml;
			com.cylezo.ddle.image.HttpManager.get(AppConfig.apiUrl, url, 4096, handler);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
