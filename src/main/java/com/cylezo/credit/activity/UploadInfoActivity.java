/*
 * Handles ID-card verification. On create it requests the saved record (request 431), which fills
 * name, ID number, both photo previews and the stored paths, and sets the upload button's label
 * and clickability by review status. Tapping either photo launches the single-photo picker with a
 * per-side tag. Submitting validates the inputs against that status and sends both paths joined by
 * ";" (request 2). The fields status, frontPath and backPath connect the load reply, the picker
 * and submit.
 */
package com.cylezo.credit.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.PhotoEditLauncher;

import java.util.HashMap;

import ren.android.ddle.R;

public class UploadInfoActivity extends BaseActivity implements View.OnClickListener {

	private int clickedId; // 点击的id
	private HashMap params;
	private HashMap dataMap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ziliao_daikuanxx_three_gerenrz);
		// The picker is built and given its callback before any photo view can be tapped;
		// onDestroy unregisters and releases it.
		imagePicker = new PhotoEditLauncher(this);
		imagePicker.setCallback(new UploadInfoUploadCallback(this));
		
		initViews();
		findViewById(R.id.btn_upload).setOnClickListener(this);
		params = new HashMap();
		// Runs on every creation, so the form always starts from the server's copy of the record.
		loadInfo();
	}

	private void initViews() {
		setTextValue(R.id.tv_title, "身份证认证");
		nameInput = (EditText) findViewById(R.id.ziliao_daikuanxinxi_grxx_xm_xs);
		idInput = (EditText) findViewById(R.id.ziliao_daikuanxinxi_grxx_rz_xs);
		frontImage = (ImageView) findViewById(R.id.ziliao_daikuanxinx_shenfenrz_sc_z);
		backImage = (ImageView) findViewById(R.id.ziliao_daikuanxinx_shenfenrz_sc_f);
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.ziliao_daikuanxinx_shenfenrz_sc_f).setOnClickListener(
				this);
		findViewById(R.id.ziliao_daikuanxinx_shenfenrz_sc_z).setOnClickListener(
				this);
	}

	private void loadInfo() {
		String[] keys = { "mod", "action", "id", "u_token" };
		String[] vals = { "authhome", "getInfo", "1",
				AppHelper.getUserPrefs().getToken() };
		getHtmlFromServer(AppConfig.apiUrl, keys, vals, 431,
				AppConfig.charsetUtf8);
	}

	@Override
	public void onClick(View v) {
		clickedId = v.getId();
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.btn_upload:
			submit();
			break;
		case R.id.ziliao_daikuanxinx_shenfenrz_sc_z:
			// The first argument tags which side is being picked ("iczheng" for front, "icfan" for
			// back); both share the "idrenzheng" group.
			imagePicker.launchSinglePhotoUpload("iczheng", "idrenzheng",
					"请选择身份证正面图");
			break;
		case R.id.ziliao_daikuanxinx_shenfenrz_sc_f:
			imagePicker.launchSinglePhotoUpload("icfan", "idrenzheng",
					"请选择身份证反面图");
			break;
		default:
			break;
		}
	}

	/**
	 * 提交
	 */
	private void submit() {
		realName = ((EditText) findViewById(R.id.ziliao_daikuanxinxi_grxx_xm_xs))
				.getText().toString().trim();
		idNumber = (((EditText) findViewById(R.id.ziliao_daikuanxinxi_grxx_rz_xs))
				.getText().toString().trim());

		// Status 0 (default before load or nothing stored) or 1 requires every field, reporting
		// the first one missing.
		if (status == 0 || status == 1) {
			if (realName.equals("")) {
				nameInput.setError("姓名不能为空");
			} else if (idNumber.equals("")) {
				idInput.setError("身份证号码不能为空");
			} else if (frontPath == null) {
				showLong("请选择身份证正面照片");
			} else if (backPath == null) {
				showLong("请选择身份证反面照片");
			} else if (!realName.equals("") && !idNumber.equals("")
					&& frontPath != null && backPath != null) {// 可以提交的状态
				// The spinner appears only when a request is actually sent; failures dismiss it in
				// onLoadStrError.
				LoadingHelper.showLoading(UploadInfoActivity.this);
				String[] keys = { "mod", "action", "id", "paths", "realname",
						"idcard", "u_token" };
				String[] vals = { "authhome", "doSubmit", "1",
						frontPath + ";" + backPath, realName, idNumber,
						AppHelper.getUserPrefs().getToken() };
				getHtmlFromServer(AppConfig.apiUrl, keys, vals, 2,
						AppConfig.charsetUtf8);
			}
		} else if (frontPath == null) {
			// For any other status only missing photos get a message; if name or ID is empty the
			// final check fails and nothing is sent or shown.
			showLong("请重新选择身份证正面图片进行修改");
		} else if (backPath == null) {
			showLong("请重新选择身份证反面图片进行修改");
		} else if (!realName.equals("") && !idNumber.equals("")
				&& frontPath != null && backPath != null) {// 可以提交的状态
			LoadingHelper.showLoading(UploadInfoActivity.this);
			String[] keys = { "mod", "action", "id", "paths", "realname",
					"idcard", "u_token" };
			String[] vals = { "authhome", "doSubmit", "1",
					frontPath + ";" + backPath, realName, idNumber,
					AppHelper.getUserPrefs().getToken() };
			getHtmlFromServer(AppConfig.apiUrl, keys, vals, 2,
					AppConfig.charsetUtf8);
		}

	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata back, int source) {
		// A successful submit closes the screen right away.
		if (source == 2) {
			showLong("上传成功");
			this.finish();
		}
		if (431 == source) {
			String statusText = "";
			dataMap = back.getDataMap();
			statusText = (String) dataMap.get("status");
			// Stored before the switch so later submits use the server's status, even for values
			// outside 1 to 3.
			status = Integer.parseInt(statusText);
			switch (Integer.parseInt(statusText)) {
			// Cases 1, 2 and 3 fall through to the same fill code; status 0 leaves the form empty.
			case 1:
				// 审核中
			case 2:
				// 不通过
			case 3:
				// 通过
				nameInput.setText((String) dataMap.get("real_name"));
				idInput.setText((String) dataMap.get("id_card"));
				// With an empty path, the previews, stored paths and button label are all left
				// unchanged.
				if (!((String) dataMap.get("path")).equals("")) {
					String path = (String) dataMap.get("path");
					// "path" and "showimg" are split in parallel: "f.jpg;b.jpg" sets frontPath
					// "f.jpg" and backPath "b.jpg" and shows showimg[0] and [1]; one part sets
					// only the front, and three or more set nothing.
					String[] uploadImgPaths = path.split(";");
					String showImages = (String) dataMap.get("showimg");
					String[] showimgs = showImages.split(";");
					if (uploadImgPaths.length == 1) {
						HttpManager.displayAvatar(showimgs[0], frontImage);
						frontPath = uploadImgPaths[0];
					} else if (uploadImgPaths.length == 2) {
						HttpManager.displayAvatar(showimgs[0], frontImage);
						HttpManager.displayAvatar(showimgs[1], backImage);
						frontPath = uploadImgPaths[0];
						backPath = uploadImgPaths[1];
					}
					// Under review (1) and approved (3) make the button unclickable; rejected (2)
					// keeps it active with a resubmit label.
					if (status == 1) {
						((Button) findViewById(R.id.btn_upload)).setText("审核中....");
						findViewById(R.id.btn_upload).setClickable(false);
					} else if (status == 3) {
						((Button) findViewById(R.id.btn_upload)).setText("已通过审核");
						findViewById(R.id.btn_upload).setClickable(false);
					} else if (status == 2) {
						((Button) findViewById(R.id.btn_upload)).setText("未通过,重新提交");
					} else {
						((Button) findViewById(R.id.btn_upload)).setText("提   交");
					}
				}
				break;
			}
		}
	}

	@Override
	protected void onLoadStrError(String strMsg, int source) {
		if (-431 != source)// 加载资料失败时不提示
			showLong(strMsg);
		// Dismissed for every failure, including the silent load failure, which never showed a
		// spinner.
		LoadingHelper.dismissLoading();
	}

	// ///////////控件////////////
	private EditText nameInput;
	private EditText idInput;
	ImageView frontImage;
	ImageView backImage;

	// //////////////图片//////////
	String frontPath;
	String backPath;
	// ///////////绑定信息
	private String realName; // 绑定时真实姓名
	private String idNumber; // 绑定时身份证号码

	/**
	 * Stays 0 until the load reply arrives, so a submit before then takes the full-validation
	 * branch.
	 */
	private int status;

	@Override
	protected void onDestroy() {
		// The picker's receiver is released before the reference is dropped and before
		// super.onDestroy runs.
		imagePicker.unregisterReceiver();
		imagePicker = null;
		super.onDestroy();
	}
	// 图片选择器
	private PhotoEditLauncher imagePicker;

}
