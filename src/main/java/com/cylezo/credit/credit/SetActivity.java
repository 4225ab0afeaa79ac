/*
 * Settings screen with a version display, a voice toggle, an auction switch kept in preferences,
 * cache clearing, logout, an auto-bid entry and a background photo upload. onCreate wires the
 * photo dialog and its callback, builds the views, sends the settings request with id 101 and
 * creates photoPicker last. onActivityResult later hands picked or cropped images to photoPicker
 * and uploads the resulting file, with upload results going to handler. Server replies come back
 * through onLoadStrSuccess and onLoadStrError, keyed by request id.
 */
package com.cylezo.credit.credit;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cylezo.credit.credit.ptop.AutoBidActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.activity.DdleHomePageActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.CropHelper;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.PhotoEditLauncher;
import com.cylezo.ddle.web.WebViewHelper;

import java.io.File;

import ren.android.ddle.R;

public class SetActivity extends BaseActivity {

	ToggleButton voiceToggle;
	TextView auctionButton;
	private TextView versionView;
	private CropHelper photoPicker;
	/**
	 * Receives the results of the HttpManager.upload calls made in onActivityResult.
	 */
	private Handler handler = new SetActivityHandler(this);
	private PhotoEditLauncher dialogHelper;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_shezhi_main_zhongxin);
		// It must exist before any tap on the background row, and onDestroy unregisters its
		// receiver, so it has to be set here, ahead of initViews.
		dialogHelper = new PhotoEditLauncher(this);
		dialogHelper.setCallback(new SetBgCallback(this));
		initViews();
		loadSettings();
		photoPicker = new CropHelper(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dialogHelper.unregisterReceiver();
	}

	private void initViews() {
		versionView = (TextView) findViewById(R.id.dnagqianbanbenhao);
		showVersionName();
		
		findViewById(R.id.ly_qingchc).setOnClickListener(this);
		findViewById(R.id.ll_auto_bid).setOnClickListener(this);
		findViewById(R.id.ly_tuichu).setOnClickListener(this);
		findViewById(R.id.ll_bjq).setOnClickListener(this);
		voiceToggle = (ToggleButton) findViewById(R.id.tbtn_voice);
		// The toggle starts from the saved voice preference, and its image is chosen to match that
		// state.
		boolean voiceState = AppHelper.getUserPrefs().isVoice();
		voiceToggle.setChecked(voiceState);
		if (voiceState) {
			// setBackground exists only from API 16 (Jelly Bean), so older devices fall back to
			// setBackgroundDrawable.
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
				voiceToggle.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.szopen));
			else
				voiceToggle.setBackground(getResources().getDrawable(
						R.drawable.szopen));
		} else {
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
				voiceToggle.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.szclose));
			else
				voiceToggle.setBackground(getResources().getDrawable(
						R.drawable.szclose));
		}
		voiceToggle.setOnCheckedChangeListener(new SetCheckedListener(this));
		auctionButton = (TextView) findViewById(R.id.tbtn_auction);
		auctionButton.setOnClickListener(this);
		// The auction switch is a plain TextView whose state lives only in the preference, while
		// updateSwitchState just draws it.
		boolean auctionEnabled = AppHelper.getDefaultPrefs().isAuctionEnabled();
		updateSwitchState(auctionButton, auctionEnabled);
	}

	private void loadSettings() {
		String[] reqKeys = { "mod", "u_token" };
		String[] reqValues = { "setting", AppHelper.getUserPrefs().getUserToken() };
		// Request 101 has no case in onLoadStrSuccess, so its reply causes no change on screen.
		getHtmlFromServer(AppConfig.apiUrl, reqKeys, reqValues, 101);
	}

	@Override
	public void onClick(View v) {
		boolean currState = false;
		switch (v.getId()) {
		case R.id.ll_auto_bid:
			startActivity(new Intent(SetActivity.this, AutoBidActivity.class));
			break;
		case R.id.tbtn_auction:
			// Reads the stored state rather than the view, flips it, saves it and then redraws;
			// for example, stored true becomes false and the szclose image.
			currState = AppHelper.getDefaultPrefs().isAuctionEnabled();
			AppHelper.getDefaultPrefs().setAuctionEnabled(!currState);
			updateSwitchState(auctionButton, !currState);
			break;
		case R.id.ly_qingchc:
			// 清除缓存
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
			showLong("清除成功");
			break;
		case R.id.ll_bjq:
			// 更换背景图
			dialogHelper.launchSinglePhotoUpload("person_zoon_bg", "sucai",
					"请选择一张背景图片");
			break;
		case R.id.ly_tuichu:
			// 退出登录
			AppHelper.logout();
			// Logout also drops web cookies and disk-cached images, then goes to the home page and
			// finishes this screen.
			WebViewHelper.clearCookies(DdleApplication.getContext());
			ImageLoader.getInstance().clearDiskCache();
			showLong("当前用户已退出！");
			startActivity(new Intent(SetActivity.this,
					DdleHomePageActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Uses the same API-16 split as the voice toggle, with szopen for on and szclose for off.
	 */
	private void updateSwitchState(TextView tv, boolean state) {
		if (state) {
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
				tv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.szopen));
			else
				tv.setBackground(getResources().getDrawable(R.drawable.szopen));
		} else {
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
				tv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.szclose));
			else
				tv.setBackground(getResources().getDrawable(R.drawable.szclose));
		}
	}

	protected void onLoadStrSuccess(Httpbackdata httpData, int requestId) {
		switch (requestId) {
		// Request 25 repeats the logout steps of the exit row: cookies, logout, home page, finish.
		case 25:
			WebViewHelper.clearCookies(DdleApplication.getContext());
			showLong("当前用户已退出！");
			AppHelper.logout();
			startActivity(new Intent(SetActivity.this,
					DdleHomePageActivity.class));
			finish();
			break;
		case 73:
			showLong("修改成功");
			break;
		case 83:
			showLong("修改成功");
			break;
		default:
			break;
		}
	}

	/**
	 * Any failed request shows its error text and clears the loading view.
	 */
	protected void onLoadStrError(String errorInfo, int requestId) {
		showLong(errorInfo);
		LoadingHelper.dismissLoading();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks do nothing.
		if (resultCode == RESULT_OK) {
			// Codes 31, 33 and 449 upload the returned file with upload code 80, while 71, 72 and
			// 74 use code 70; both groups use the "sucai" type and report to handler.
			if (requestCode == 31 || requestCode == 33 || requestCode == 449) {
				Log.e("onActivityResult", requestCode + "");
				File file = photoPicker.handleResult(requestCode, resultCode,
						data);
				// handleResult can return null, and then nothing is uploaded and no loading view
				// appears.
				if (file != null) {
					LoadingHelper.showLoadingFromRoot(this);
					HttpManager.upload(file, 80, handler, "sucai");

				} else
					Log.e("file", "null");
			} else if (requestCode == 71 || requestCode == 72
					|| requestCode == 74) {
				File file = photoPicker.handleResult(requestCode, resultCode,
						data);
				if (file != null) {
					LoadingHelper.showLoadingFromRoot(this);
					HttpManager.upload(file, 70, handler, "sucai");
				}
			}
		}
	}

	/**
	 * 显示当前版本号
	 */
	public void showVersionName() {
		// If the package lookup throws, the fallback string takes the place of the version text.
		try {
			String packageName = this.getPackageName();
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo(
					packageName, 0);
			String version_name = packageInfo.versionName;
			this.versionView.setText(this.getString(R.string.version_name)
					+ version_name);
		} catch (Exception e) {
			e.printStackTrace();
			this.versionView
					.setText(this.getString(R.string.can_not_find_version_name));
		}
	}
}
