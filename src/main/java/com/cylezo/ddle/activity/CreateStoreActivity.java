/*
 * Shows a form for opening a store: a name field plus a logo that is picked and uploaded through
 * PhotoEditLauncher. The upload result goes to a CreateStoreUploadListener, which receives this
 * activity. Submitting sends an openstore request with tag 24, including logoUrl. A successful
 * reply sets the user's store flag to "1" and closes the screen. onDestroy unregisters the
 * picker's receiver.
 */
package com.cylezo.ddle.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.PhotoEditLauncher;

import ren.android.ddle.R;

public class CreateStoreActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView nameEdit;
	ImageView logoImage;
	private PhotoEditLauncher imagePicker;
	/**
	 * Package-visible and empty until set from outside this class; it is sent as is in the store
	 * request, so it is empty if no logo was set.
	 */
	String logoUrl="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z_chuangjiandianp);
		initViews();
		loadData();
	}

	private void initViews() {
		this.logoImage = (ImageView)findViewById(R.id.dianputx);
		nameEdit = (TextView) findViewById(R.id.et_dianpumc);
		findViewById(R.id.dianputx).setOnClickListener(this);
		findViewById(R.id.wancbtn).setOnClickListener(this);
		imagePicker = new PhotoEditLauncher(this);
		imagePicker.setCallback(new CreateStoreUploadListener(this));
	}

	private void loadData() {

	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata httpbackdata, int tag) {
		switch (tag) {
		case 24:
			showLong("创建成功");
			AppHelper.getUserPrefs().setStoreFlag("1");
			LoadingHelper.dismissLoading();
			finish();
			break;
		}
	}

	@Override
	protected void onLoadStrError(String errorinfo, int tag) {
		showLong(errorinfo);
		LoadingHelper.dismissLoading();
	}

	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dianputx:
			// Starts picking and uploading a single photo; the upload result goes to the callback
			// set in initViews.
			imagePicker.launchSinglePhotoUpload("store_logo", "sucai", "请选择店铺Logo");
			break;
		case R.id.wancbtn:
			submitStore();
			break;
		default:
			break;
		}
	}

	private void submitStore() {
		// The name is checked after trimming but sent exactly as typed.
		if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
			showLong("请填写店铺名称");
		} else {
			String[] keys = new String[] { "mod", "action", "store_name",
					"store_logo", "u_token", "version" };
			String[] values = new String[] { "openstore", "index",
					nameEdit.getText().toString(), this.logoUrl,
					AppHelper.getUserPrefs().getToken(), "1" };
			getHtmlFromServer(AppConfig.shopApiUrl, keys, values, 24);
			LoadingHelper.showLoadingFromRoot(this);
		}
	}
	
	@Override
	protected void onDestroy() {
		// The picker's receiver is unregistered before the reference is dropped and before
		// super.onDestroy() runs.
		imagePicker.unregisterReceiver();
		imagePicker = null;
		super.onDestroy();
	}
	
}
