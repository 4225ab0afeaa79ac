/*
 * Credit search screen. A non-empty trimmed keyword starts a fresh search. When the reply's s_id
 * is "1", the keyword and the server's sid go to SearchPayActivity under request 100. Otherwise
 * any url in the reply is opened as a web page. If the pay screen returns result 203, the search
 * runs again with the stored sid.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylezo.credit.activity.SearchPayActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

public class CredSearchActivity extends BaseActivity {

	private EditText searchInput;

	private String keyword = "";
	/**
	 * Sent with every search: "0" for a new search, and after a success the sid from the server,
	 * which the repeat search then carries.
	 */
	private String searchId = "0";
	private final int REQUEST_SEARCH_BY_ME = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credsearchlayout);
		ButterKnife.bind(this);
		searchInput = (EditText) findViewById(R.id.et_search);

	}

	@Override
	@OnClick({ R.id.web_back, R.id.tv_search })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.web_back:
			this.finish();
			break;
		case R.id.tv_search:
			keyword = searchInput.getText().toString().trim();
			if (!TextUtils.isEmpty(keyword)) {
				// Resets the sid so a new keyword never reuses one returned by an earlier search.
				searchId = "0";
				searchCredit();
			} else {
				searchInput.setError("内容不能为空");
			}
			break;
		}

	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata bd, int loaderType) {
		switch (loaderType) {
		case REQUEST_SEARCH_BY_ME:
			LoadingHelper.dismissLoading();
			if (bd.getDataMapValueByKey("s_id").equals("1")) { // 成功
				searchId = bd.getDataMapValueByKey("sid");
				startActivityForResult(
						new Intent(CredSearchActivity.this, SearchPayActivity.class)
								.putExtra("keyword", keyword)
								.putExtra("sid", searchId)
								.putExtra("src", CredSearchActivity.class.getName()),
						100);
			} else {
				if (!TextUtils.isEmpty(bd.getDataMapValueByKey("url"))) {
					AppHelper.openWebPage(bd.getDataMapValueByKey("url"),
							CredSearchActivity.this);
				}

			}
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Repeats the search only for request 100 with result 203; by then searchId holds the
		// server's sid from the last success.
		if (requestCode == 100 && resultCode == 203) {
			searchCredit();
		}
	}

	@Override
	protected void onLoadStrError(String errorDesc, int loaderType) {
		LoadingHelper.dismissLoading();
		Toast.makeText(this, errorDesc, Toast.LENGTH_SHORT).show();

	}

	private void searchCredit() {
		LoadingHelper.showLoadingInContext(this);
		String[] keys = {
				"mod",
				"action",
				"u_token",
				"keyword",
				"sid"

		};
		// Values pair with keys by position. This sends the current input text as typed, not the
		// trimmed keyword.
		String[] values = { "yunall", "index",
				AppHelper.getUserPrefs().getCreditToken(),
				searchInput.getText().toString(),
				searchId };
		// Uses the general API url with the credit token and UTF-8 charset, unlike the shop
		// endpoints on the other screens.
		getHtmlFromServer(AppConfig.apiUrl, keys, values,
				REQUEST_SEARCH_BY_ME, AppConfig.charsetUtf8);

	}
}
