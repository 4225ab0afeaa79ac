/*
 * Shows the signed-in user's personal center: name, avatar, points, an unread-chat badge, balance
 * and money, plus entries that open other screens. Name and avatar come from the stored user prefs
 * on every resume. Each resume also starts a two-step request chain: the vip_index reply stores
 * is_vip and then triggers the userinfo request, whose reply fills balance and money and keeps the
 * values later passed to MyVipActivity. Replies reach onLoadStrSuccess tagged with the request
 * codes held in the three final int fields. Avatar changes go through a PhotoEditLauncher created
 * in onCreate and released in onDestroy.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.cylezo.credit.activity.UploadInfoActivity;
import com.cylezo.credit.contact.NewfindActivity;
import com.cylezo.credit.credit.SetActivity;
import com.cylezo.credit.credit.nperson.PersonZoom;
import com.cylezo.credit.credit.nperson.UserInfoActivity;
import com.cylezo.credit.credit.vip.MyVipActivity;
import com.cylezo.credit.credit.vip.WSCreditPersonMoneyActivity;
import com.cylezo.credit.nperson.SynthesizeGradeActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.chat.database.ChatMsgDao;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.news.CameraHelper;
import com.cylezo.ddle.renzheng.RenzhengActivity;
import com.cylezo.ddle.shop.view.impl.ShopMallHomeActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.PhotoEditLauncher;
import com.cylezo.ddle.util.ShareUtils;

import ren.android.ddle.R;

public class MyPersonZoneActivity extends BaseActivity {

	CircularImageView avatarView;
	private TextView moneyView;
	private TextView scoreView;
	private PhotoEditLauncher uploadHelper;
	private TextView msgCountView;
	/**
	 * Queried only once, in initViews, so the unread badge is not refreshed when the screen
	 * resumes.
	 */
	private ChatMsgDao chatUnreadCounter;
	private TextView balanceView;
	/**
	 * Request codes passed to getHtmlFromServer and handed back as the type argument of the load
	 * callbacks. They must be distinct, and they must stay final with constant initializers so
	 * that onLoadStrSuccess can use them as case labels.
	 */
	private final int shareRequestCode = 1;
	private final int vipRequestCode = 2;
	private final int userInfoRequestCode = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.gg_gerenzhongxin);

		initViews();
		initUploadHelper();
	}

	@Override
	protected void onResume() {

		super.onResume();

		refreshUserInfo();

		loadVipIndex();
	}

	@Override
	protected void onDestroy() {
		// Assumes initUploadHelper ran in onCreate; the receiver is unregistered before the
		// reference is dropped.
		uploadHelper.unregisterReceiver();
		uploadHelper = null;
		super.onDestroy();
	}

	private void initUploadHelper() {
		uploadHelper = new PhotoEditLauncher(this);
		uploadHelper.setCallback(new MyPersonZoneUploadListener(this));
	}

	private void initViews() {
		balanceView = (TextView) findViewById(R.id.tv_msg_lefenqi);
		moneyView = (TextView) findViewById(R.id.tv_msg_num1);
		avatarView = (CircularImageView) findViewById(R.id.img_kehutx);
		scoreView = (TextView) findViewById(R.id.tv_score);
		// Points are read once at creation and are not updated by onResume.
		scoreView.setText("积分" + AppHelper.getUserPrefs().getUserCred());
		avatarView.setOnClickListener(this);
		findViewById(R.id.ll_myvip).setOnClickListener(this);
		findViewById(R.id.ll_zhpf).setOnClickListener(this);
		findViewById(R.id.tv_shehzi_dd).setOnClickListener(this);
		findViewById(R.id.ll_wdjp).setOnClickListener(this);
		findViewById(R.id.tv_cfglzx).setOnClickListener(this);
		findViewById(R.id.ly_gerenziliao).setOnClickListener(this);
		findViewById(R.id.ly_gerenkongjian).setOnClickListener(this);
		findViewById(R.id.ly_fenxiang).setOnClickListener(this);
		findViewById(R.id.ly_sfrz).setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.ll_msg).setOnClickListener(this);
		findViewById(R.id.ll_info_sub).setOnClickListener(this);
		msgCountView = (TextView) findViewById(R.id.tv_msg_num);
		chatUnreadCounter = new ChatMsgDao(this);
		// Badge rule: 1 to 999 shows the number, 0 or below hides the badge, and above 999 caps
		// it. For example, 1200 shows "999+" and 0 hides it.
		int unReadCount = chatUnreadCounter.getUnreadCount(0);
		if (unReadCount > 0 && unReadCount <= 999) {
			msgCountView.setText(unReadCount + "");
		} else if (unReadCount == 0 || unReadCount < 0) {
			// INVISIBLE rather than GONE, so the badge keeps its space in the layout.
			msgCountView.setVisibility(View.INVISIBLE);
		} else if (unReadCount > 999) {
			msgCountView.setText("999+");
		}

		findViewById(R.id.ll_lfqz_x).setOnClickListener(this);
	}

	/**
	 * Runs on every resume, so a stored name or avatar that changed while another screen was in
	 * front is shown on return.
	 */
	private void refreshUserInfo() {
		setTextValue(R.id.tv_namey, AppHelper.getUserPrefs().getUserName());
		HttpManager.displayAvatar(AppHelper.getUserPrefs().getAvatar(), avatarView);
	}

	/**
	 * First step of the chain. loadUserInfo runs only from the vip_index success branch, so if
	 * this request fails, balance, money and the vip values keep their old contents and only the
	 * error is shown.
	 */
	private void loadVipIndex() {
		String[] key = { "mod", "u_token" };
		String[] value = { "vip_index", AppHelper.getUserPrefs().getToken() };
		this.getHtmlFromServer(AppConfig.apiUrl, key, value, vipRequestCode);
	}

	private void loadUserInfo() {
		String[] key = { "mod", "u_token" };
		String[] value = { "userinfo", AppHelper.getUserPrefs().getToken() };
		this.getHtmlFromServer(AppConfig.apiUrl, key, value, userInfoRequestCode);
		// The indicator is dismissed by the userinfo success branch or by onLoadStrError.
		LoadingHelper.showLoading(this);
	}

	/**
	 * These stay empty until the chain completes, so tapping the vip entry earlier passes empty
	 * strings to MyVipActivity.
	 */
	private String vipCheck = "";
	private String isVip = "";
	private String vipCheckNums = "";

	@Override
	protected void onLoadStrSuccess(Httpbackdata httpbackdata, int type) {
		switch (type) {

			case shareRequestCode :
				// The share reply supplies the title, message, thumbnail URL and link for the
				// share sheet.
				ShareUtils.shareOneKey(MyPersonZoneActivity.this, httpbackdata.getDataMapValueByKey("title"),
						httpbackdata.getDataMapValueByKey("msg"), httpbackdata.getDataMapValueByKey("thumbUrl"),
						httpbackdata.getDataMapValueByKey("url"));
				break;
			case vipRequestCode :
				isVip = httpbackdata.getDataMapValueByKey("is_vip");
				loadUserInfo();
				break;
			case userInfoRequestCode :
				LoadingHelper.dismissLoading();
				vipCheck = httpbackdata.getDataMapValueByKey("vipcheck");
				vipCheckNums = httpbackdata.getDataMapValueByKey("vipchecknums");
				balanceView.setText(httpbackdata.getDataMapValueByKey("syed"));
				// The server value is shown with the yuan suffix appended; balance is shown as
				// received.
				moneyView.setText(httpbackdata.getDataMapValueByKey("money") + "元");

				break;
			default :
				break;
		}
	}

	@Override
	protected void onLoadStrError(String error, int type) {
		// Shared by all three requests, so a failed share request also dismisses the loading
		// indicator and shows the error text.
		LoadingHelper.dismissLoading();
		showLong(error);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back :
				finish();

				break;
			case R.id.ly_fenxiang :
				shareApp();
				break;
			case R.id.ll_zhpf :
				startActivity(new Intent(MyPersonZoneActivity.this, SynthesizeGradeActivity.class)
						.putExtra("uid", AppHelper.getUserPrefs().getUserIdValue()));
				break;
			case R.id.ll_wdjp :
				startActivity(new Intent(MyPersonZoneActivity.this, MyPrizeActivityN.class));
				break;
			case R.id.tv_cfglzx :
				startActivity(new Intent(MyPersonZoneActivity.this, WSCreditPersonMoneyActivity.class));
				break;
			case R.id.ll_lfqz_x :
				startActivity(new Intent(MyPersonZoneActivity.this, ShopMallHomeActivity.class).putExtra("src", 2));
				break;
			case R.id.ll_myvip :
				// Passes whatever the last completed vip_index and userinfo replies stored.
				startActivity(new Intent(MyPersonZoneActivity.this, MyVipActivity.class).putExtra("vip", vipCheck)
						.putExtra("isvip", isVip).putExtra("vipchecknums", vipCheckNums));
				break;
			case R.id.ll_msg :
				startActivity(new Intent(this, NewfindActivity.class));
				break;
			case R.id.ly_gerenziliao :
				startActivity(new Intent(MyPersonZoneActivity.this, UserInfoActivity.class));
				break;
			case R.id.ly_sfrz :
				startActivity(new Intent(MyPersonZoneActivity.this, UploadInfoActivity.class));
				break;
			case R.id.ly_gerenkongjian :
				startActivity(new Intent(MyPersonZoneActivity.this, PersonZoom.class).putExtra("uid",
						AppHelper.getUserPrefs().getUserIdValue()));
				break;
			case R.id.ll_info_sub :
				startActivity(new Intent(MyPersonZoneActivity.this, RenzhengActivity.class).putExtra("ftype", "1"));
				break;
			case R.id.img_kehutx :
				// The chosen photo is uploaded under "accountchangetx"/"avatar". The outcome
				// arrives through MyPersonZoneUploadListener.
				CameraHelper.prepare();
				uploadHelper.launchSinglePhotoUpload("accountchangetx", "avatar", "请选择一张自己的头像");

				break;
			case R.id.tv_shehzi_dd :
				startActivity(new Intent(MyPersonZoneActivity.this, SetActivity.class));

				break;
			default :
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 999 with RESULT_OK is handled. data.getExtras() is dereferenced
		// directly, so the result intent must carry extras with a "result" string.
		if (requestCode == 999) {
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				Toast.makeText(this, bundle.getString("result"), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	private void shareApp() {
		String[] key = { "mod", "t" };
		String[] value = { "share", "qt" };
		// Uses the overload with an explicit UTF-8 charset. No loading indicator is shown for this
		// request.
		getHtmlFromServer(AppConfig.apiUrl, key, value, shareRequestCode, AppConfig.charsetUtf8);
	}

}
