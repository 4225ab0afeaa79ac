package com.cylezo.credit.upload;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import ren.android.ddle.R;

/**
 * 上传通话记录
 *
 */
public class UploadPhoneDetailForComActivity extends Activity implements
		View.OnClickListener {
	EditText phoneInput;
	EditText serverPasswordInput;
	EditText smsCodeInput;

	TextView loginButton;
	TextView sendButton;

	String serverCode;
	String phoneNumber;

	ArrayList dataList;
	HashMap queryParams = new HashMap();

	public Handler handler = new Handler(new PhoneDetailForComHandler(this));
	String yCode = "";

	
	final void fetchDetail()
	{
		com.cylezo.ddle.image.HttpManager.execute(new FetchRecordListTask(this));
	}
	
	private void queryBill(String phone) {
		this.phoneNumber = phone;
		com.cylezo.ddle.image.HttpManager
				.execute(new LoadCityInfoTask(this, phone));
	}

	final void showEmptyFieldError() {
		LoadingHelper.dismissLoading();
		showToast("字段不能为空");
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wscf_call_them_com);

		HttpRequester.cookies.clear();

		// 初始化
		initViews();
		// 发送请求
		requestData(8192);
	}

	private void requestData(int code) {
		// 拼接url
		String url = "mod=th_yidong_he&action=index&u_token="
				+ AppHelper.getUserPrefs().getUserToken();
		com.cylezo.ddle.image.HttpManager.get(AppConfig.apiUrl, url, code,
				handler);
	}

	/**
	 * 初始化view
	 */
	private void initViews() {
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("上传通话详单");

		phoneInput = (EditText) findViewById(R.id.et_phone);
		serverPasswordInput = (EditText) findViewById(R.id.et_server);
		smsCodeInput = (EditText) findViewById(R.id.et_sms);
		loginButton = (TextView) findViewById(R.id.bt_login);
		loginButton.setOnClickListener(this); 
		sendButton = (TextView) findViewById(R.id.bt_send);
		sendButton.setOnClickListener(this);

		findViewById(R.id.img_back).setOnClickListener(this);
	}

	final void handleResult(String result, int step) {
		switch (step) {
		case 4:
			com.cylezo.ddle.util.Logger.error("GET_LOGIN2", "2");
			parseLoginResult(result);
			break;
		case 8:
			com.cylezo.ddle.util.Logger.error("GET_LOGIN3", "3");
			loadPersonalInfo();
			break;
		case 16:
			com.cylezo.ddle.util.Logger.error("GET_LOGIN4", "4");
			loadSummary();
			break;
		case 32:
			com.cylezo.ddle.util.Logger.error("GET_LOGIN5", "5");
			loadDetailList(result);
			break;
		case 64:
			com.cylezo.ddle.util.Logger.error("GET_LOGIN6", "6");
			parseQueryScript(result);
			break;
		case 128:
			com.cylezo.ddle.util.Logger.error("GET_LOGIN7", "7");
			parseSmsResult(result);
			break;
		case 65536:
			queryBill(result);
			break;
		case 1048576:
			uploadHtmlPage(result);
			break;
		case 524288:
			handleNext(result);
			break;
		case 2:
			com.cylezo.ddle.util.Logger.error("GET_LOGIN", "1");
			checkServerPassword(result);
			
			break;

		}
	}

	private void clearInputs() {
		serverPasswordInput.setText("");
		smsCodeInput.setText("");
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;

		case R.id.bt_login:
			requestEncryptedQuery();
			break;
		case R.id.bt_send:
			submitSms();
			break;
		}
	}

	private boolean isFieldEmpty(EditText editText) {
		return TextUtils.isEmpty(editText.getText().toString());
	}

	protected void onDataResult(Httpbackdata httpbackdata, int requestCode) {
		switch (requestCode) {
		case 4096:
			LoadingHelper.dismissLoading();
			requestData(16384);
			break;
		case 8192:
			if (TextUtils.isEmpty(httpbackdata.getDataMapValueByKey("phone"))) {
				showToast("电话为空");
			} else {
				phoneInput.setText(httpbackdata.getDataMapValueByKey("phone"));
				phoneInput.setEnabled(false);

				dataList = httpbackdata.getDataListArray();
				if (dataList == null || dataList.size() == 0) {
					showToast("通讯录已经上传，暂时不用更新，感谢您的支持");
					finish();
				}else {
					
					loadDataList();
				}
			}
			break;
		case 16384:
			dataList = httpbackdata.getDataListArray();
			uploadNextRecord();
			break;
		case 262144: //加密服务密码
			serverCode = httpbackdata.getDataMapValueByKey("code");

			if (TextUtils.isEmpty(serverCode)) {
				showToast("服务密码错误");
				serverPasswordInput.setText("");
			}else {
				submitLogin();
			}

			break;
		}
	}

	protected void showMessage(String text, int flag) {
		showToast(text);
	}

	private void loadDataList() {
		com.cylezo.ddle.image.HttpManager.execute(new FetchCityListTask(this));
	}

	private void requestEncryptedQuery() {
		try {
			String url = "mod=aes&action=encode&msg="
					+ URLEncoder.encode(serverPasswordInput.getText().toString(), "utf-8");
			com.cylezo.ddle.image.HttpManager.get(AppConfig.apiUrl, url,
					262144, handler);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void submitLogin() {
	
		HttpRequester.disableRedirects = true;
		if (validateInputs(true)) {
			LoadingHelper.showLoading(this);
			com.cylezo.ddle.image.HttpManager.execute(new QueryPhoneDetailTask(this));
		}
	}
	
	private boolean validateInputs(boolean skipSmsCheck) {
		if (isFieldEmpty(phoneInput)) {
			showToast( "电话不能为空");
			return false;
		}else if (isFieldEmpty(serverPasswordInput)) {
			showToast( "服务密码不能为空");
			return false;
		} else if (skipSmsCheck) {
			return true;
		} else if (isFieldEmpty(smsCodeInput)) {
			showToast("短信验证码为空");
			return false;
		}
		return true;

	}

	
	private void checkServerPassword(String code) {

	
		if (TextUtils.isEmpty(code)) {
			// 服务密码错误
			LoadingHelper.dismissLoading();
			showToast( "服务密码错误");
			clearInputs();
		} else {
			com.cylezo.ddle.image.HttpManager.execute(new SendSmsTask(this));
		}
	}

	
	private void parseLoginResult(String responseString) {
		try {
			JSONObject json = new JSONObject(responseString);
			if (json.getString("code").equals("0")) {
				com.cylezo.ddle.image.HttpManager.execute(new FetchStatusTask(this));
			} else {
				LoadingHelper.dismissLoading();
				showToast( "账号或密码错误");
				clearInputs();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	private void loadPersonalInfo() {
		com.cylezo.ddle.image.HttpManager
				.execute(new LoadPersonalInfoTask(this));
	}

	private void loadSummary() {
		com.cylezo.ddle.image.HttpManager.execute(new LoadAccountTask(this));
	}

	private void loadDetailList(String page) {
		com.cylezo.ddle.image.HttpManager.execute(new FetchDetailTask2(this));
	}

	private void parseQueryScript(String html) {
		String match = "";

		Pattern p = Pattern.compile("doQuery\\('(.*?)','(.*?)','(.*?)','(.*?)','(.*?)','(.*?)'\\);",
				Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(html);
		while (m.find()) {
			String group = m.group();
			match = group;
			if (match.contains("doQuery"))
				break;
		}
		String[] arr = match.replace("'", "").replace("(", "")
				.replace(")", "").replace("doQuery", "").split(",");
		if (arr.length == 6) {
			queryParams.put("area_code", arr[1]);
			queryParams.put("prod_no", arr[2]);

			queryParams.put("service_kind", arr[4]);
			queryParams.put("user_name", arr[3]);
			queryParams.put("user_id", arr[5]);
			com.cylezo.ddle.image.HttpManager.execute(new CityCodeRequestTask(this));
		} else {
			showToast("账号或密码错误");
			LoadingHelper.dismissLoading();
		}
	}

	final String buildFeeQueryUrl(String cityCode) {
		StringBuilder sb = new StringBuilder();
		sb
				.append("http://")
				.append(cityCode)
				.append(".189.cn/service/bill/feeQuery_iframe.jsp?SERV_NO=9A001&fastcode=00380406&cityCode=")
				.append(cityCode);
		return sb.toString();
	}

	final String buildValidCodeUrl(String cityCode) {
		StringBuilder sb = new StringBuilder();
		sb.append("http://").append(cityCode)
				.append(".189.cn/public/postValidCode.jsp");
		return sb.toString();
	}

	private void parseSmsResult(String result) {
		LoadingHelper.dismissLoading();
		if (result.contains("<actionFlag>0</actionFlag>")) {
			showToast("短信已发送，请查收");
		} else {
			String match = "";
			Pattern p = Pattern
					.compile("<actionMsg>(.*?)</actionMsg>;", Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(result);
			while (m.find()) {
				String group = m.group();
				match = group;
				if (match.contains("actionMsg"))
					break;
			}
			if (match.length() > 0) {
				String message = match.replace("<actionMsg>", "").replace("</actionMsg>",
						"");
				showToast(message);
				return;
			} else {
				showToast( "短信发送失败，请稍后重试");
			}
			
		}

	}

	private void submitSms() {
		if (validateInputs(false)) {
			LoadingHelper.showLoading(this);
			HttpRequester.disableRedirects = false;
			com.cylezo.ddle.image.HttpManager.execute(new SubmitComInfoTask(this));
		}
	}

	private void handleNext(String response) {
		uploadNextRecord();
	}
	
	private void uploadNextRecord()
	{
		Logger.info("数量", ""+(dataList == null ? 0 : dataList.size()));
		if (dataList != null && dataList.size() > 0) {

			HashMap map = (HashMap) dataList.get(0);
			LoadingHelper.showLoading(this);
			com.cylezo.ddle.image.HttpManager.execute(new SubmitComRecordTask(this,map));
		}else {
			showToast("通话详单上传已完成");
			finish();
		}
	}
	
	private void uploadHtmlPage(String html) {
		try {
			
			String encodedHtml = URLEncoder.encode(html, "utf-8");
			String url = "mod=th_dianxin_hb&action=jiexi&_y=" + yCode
					+ "&u_token=" + AppHelper.getUserPrefs().getUserToken() + "&html="
					+ encodedHtml;
			com.cylezo.ddle.image.HttpManager
					.get(AppConfig.apiUrl, url, 4096, handler);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
