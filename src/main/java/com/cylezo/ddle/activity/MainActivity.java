/*
 * Hosts the five-tab home screen. Taps on the bottom bar go through handleTabClick, which switches
 * fragments with showFragment and restyles labels and icons; the message, feed and account tabs
 * require LoginManager to report a login. On create it posts a config request, and its result
 * starts the device-id check, which either requests an id or starts push setup, so these requests
 * chain through handleResult by request code. Receiver callbacks send location and client-id
 * updates to the server and refresh badge and tip markers through onStatus. It can also overlay an
 * ad popup, once per ad key, and save a bitmap to external storage.
 */
package com.cylezo.ddle.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.cylezo.ddle.ActivityController;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.feed.FriendCircleFragment;
import com.cylezo.ddle.fragment.MessageTabFragment;
import com.cylezo.ddle.fragment.NearbyFragment;
import com.cylezo.ddle.fragment.UserCenterFragment;
import com.cylezo.ddle.game.WebFragment;
import com.cylezo.ddle.db.DbManager;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.noticekaipai.NoticeAlarmScheduler;
import com.cylezo.ddle.receiver.ReceiverListener;
import com.cylezo.ddle.receiver.ReceiverManager;
import com.cylezo.ddle.request.RequestManager;
import com.cylezo.ddle.util.DeviceUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.LoginCallback;
import com.cylezo.ddle.util.LoginManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

/**
 * 主页面
 */
@SuppressLint("NewApi")
public class MainActivity extends FragmentActivity implements View.OnClickListener, ActivityController,
		ReceiverListener {

	/**
	 * Parallel arrays indexed 0–4 in bottom-bar order, matching fragmentNames; setTabIcon reads
	 * tabIconsNormal by the tabIcons index, so the arrays must keep the same length.
	 */
	private Button[] tabButtons;
	private ImageView[] tabIcons;
	private Drawable[] tabIconsNormal;
	private Drawable[] tabIconsSelected;

	/**
	 * Loaded in initViews; homeTextColor goes on every unselected tab label and selectedTextColor
	 * on the chosen one.
	 */
	int homeTextColor;
	int bottomBgColor;
	int selectedTextColor;
	int selectedBgColor;

	/**
	 * Created lazily in onCreate and handed to LoginManager only when the user is not logged in.
	 */
	private LoginCallback stateListener;
	private TextView messageBadge;

	/**
	 * Fragment tags in tab order. showFragment uses them both as FragmentManager tags and to find
	 * the other tabs to hide. Entry 2 is a simple name, and createFragment compares against the
	 * same simple name, so the two must stay in step.
	 */
	protected String[] fragmentNames = new String[] { WebFragment.class.getName(), NearbyFragment.class.getName(),
			MessageTabFragment.class.getSimpleName(), FriendCircleFragment.class.getName(),
			UserCenterFragment.class.getName() };

	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	FrameLayout adContainer;

	/**
	 * 底部 tab 上的提示标记
	 */
	private TextView tip1, tip2, tip4, tip5;

	/**
	 * Last fragment passed through showFragment; onStatus and onActivityResult forward to it, so
	 * it must be set before either runs, which initViews does.
	 */
	private BaseFragment currentFragment;
	private String adTrackTag;

	/** 当前所在tab */
	int currentTab = 1;

	/** 请求参数保存 */
	private HashMap requestParams = new HashMap();

	/**
	 * Pairs with the analytics call in onResume and closes any loading indicator left open by a
	 * pending request.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		LoadingHelper.dismissLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and removed in onDestroy, so receiver callbacks only reach a live
		// activity.
		ReceiverManager.getInstance().addListener(this);
		MobclickAgent.c(this);

		// Posts the config request with code 771 before the layout is set; its reply starts the
		// device-id and push chain in handleResult.
		loadConfig();
		setContentView(R.layout.main_activity_with_fragment);
		// 登录检查
		if (!LoginManager.isLoggedIn()) {
			if (stateListener == null) {
				stateListener = new MainEventListener(this);
			}

			LoginManager.getInstance().setActivity(this);
			LoginManager.getInstance().setLoginCallback(stateListener);
		} else {
			// Only logged-in users get the notice fetch scheduled here.
			NoticeAlarmScheduler.getInstance().scheduleFetch();
		}

		initViews();
		// Copies the unread message count into the preference onStatus reads; onStatus(2) then
		// draws the badge, and its argument is not used.
		AppHelper.getGlobalPrefs().setCreditNoticeMsg(DbManager.getMessageTable().getUnreadCount());
		onStatus(2);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the new extras. A "toshow" extra selects the
		// account fragment (index 4, currentTab 5); anything else resets to the first tab.
		setIntent(intent);

		if (getIntent().hasExtra("toshow")) {
			currentTab = 5;
			setTabTextColor(4);
			showFragment(fragmentNames[4]);
			setTabIcon(4);
		} else {
			currentTab = 1;
			showFragment(fragmentNames[0]);
			setTabTextColor(0);
			setTabIcon(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * 加载配置信息
	 */
	private void loadConfig() {
		// Sends mod=config with request code 771, which handleResult matches.
		String[] keys = { "mod" };
		String[] values = { "config" };
		postRequest(AppConfig.apiUrl, keys, values, 771);
	}

	/**
	 * Binds the five tab containers to onClick, caches tab views, drawables and colors, hides
	 * every badge and tip, then picks the opening tab. It must run before setTabTextColor,
	 * setTabIcon or onStatus, which read these fields.
	 */
	private void initViews() {
		findViewById(R.id.rl_home_market).setOnClickListener(this);
		findViewById(R.id.rl_home_around).setOnClickListener(this);
		findViewById(R.id.rl_home_msg).setOnClickListener(this);
		findViewById(R.id.rl_home_loan).setOnClickListener(this);
		findViewById(R.id.rl_home_account).setOnClickListener(this);

		tabButtons = new Button[] { ((Button) findViewById(R.id.btn_home_market)),
				((Button) findViewById(R.id.btn_home_around)), ((Button) findViewById(R.id.btn_home_msg)),
				((Button) findViewById(R.id.btn_home_loan)), ((Button) findViewById(R.id.btn_home_account)) };

		tabIcons = new ImageView[] { ((ImageView) findViewById(R.id.img_datinglogo)),
				((ImageView) findViewById(R.id.img_faxiantp)), ((ImageView) findViewById(R.id.img_xiaoxitp)),
				((ImageView) findViewById(R.id.img_dianyouqtp)), ((ImageView) findViewById(R.id.img_wotp)) };

		tabIconsNormal = new Drawable[] { getResources().getDrawable(R.drawable.btn_shichangc),
				getResources().getDrawable(R.drawable.btn_fujinc),
				getResources().getDrawable(R.drawable.btn_xiaoxic),
				getResources().getDrawable(R.drawable.btn_dianyouquanc),
				getResources().getDrawable(R.drawable.btn_wo) };

		tabIconsSelected = new Drawable[] { getResources().getDrawable(R.drawable.btn_shichangd),
				getResources().getDrawable(R.drawable.btn_fujind), getResources().getDrawable(R.drawable.btn_xiaoxi_2),
				getResources().getDrawable(R.drawable.btn_dianyouquan), getResources().getDrawable(R.drawable.btn_woc) };

		homeTextColor = getResources().getColor(R.color.txt_home_color);
		bottomBgColor = getResources().getColor(R.color.bottom_bg);
		selectedTextColor = getResources().getColor(R.color.changyong_hei);
		selectedBgColor = getResources().getColor(R.color.home_botton_bg_selected);

		messageBadge = (TextView) findViewById(R.id.tv_message_tips);
		messageBadge.setVisibility(View.GONE);
		tip4 = (TextView) findViewById(R.id.tip_4);
		tip4.setVisibility(View.GONE);
		tip1 = (TextView) findViewById(R.id.tip_1);
		tip1.setVisibility(View.GONE);
		tip2 = (TextView) findViewById(R.id.tip_2);
		tip2.setVisibility(View.GONE);
		tip5 = (TextView) findViewById(R.id.tip_5);
		tip5.setVisibility(View.GONE);

		// A tag extra equal to MyPersonZoneActivity's class name opens the account fragment (index
		// 4) first; otherwise the first tab opens.
		if (MyPersonZoneActivity.class.getName().equals(getIntent().getStringExtra("tag"))) {
			showFragment(fragmentNames[4]);
			setTabTextColor(4);
			setTabIcon(4);
		} else {
			showFragment(fragmentNames[0]);
			setTabTextColor(0);
			setTabIcon(0);
		}
	}

	private void checkDeviceId() {
		// An empty stored id leads to requestDeviceId (code 101), whose reply stores the id and
		// starts push; otherwise push starts at once. Runs after config loads and on every network
		// callback.
		if (AppHelper.getGlobalPrefs().getDeviceId().equals("")) {
			requestDeviceId();
		} else {
			startPushService();
		}
	}

	private void startPushService() {
		if (LoginManager.isLoggedIn()) {
			// The logged-in call passes a second argument of "2$" plus the stored user id, e.g. id
			// 15 gives "2$15".
			org.ddpush.client.demo.udp.service.b_2.a().a(getApplicationContext(),
					"2$" + AppHelper.getUserPrefs().getUserIdValue());
		} else {
			org.ddpush.client.demo.udp.service.b_2.a().a(getApplicationContext());
		}

		RequestManager.getInstance().execute();
	}

	public void requestDeviceId() {

		// Sends the local device UUID with action getDid; the reply's did field is saved under
		// code 101.
		String[] keys = { "mod", "action", "deviceId" };
		String[] values = { "clientinfo", "getDid", DeviceUtils.getDeviceUuid() };
		postRequest(AppConfig.apiUrl, keys, values, 101);
	}

	public void setTabTextColor(int clickIndex) {
		// Resets every label to homeTextColor first so only clickIndex stays highlighted;
		// clickIndex must be 0–4.
		for (int i = 0; i < tabButtons.length; i++) {
			tabButtons[i].setTextColor(homeTextColor);
		}
		tabButtons[clickIndex].setTextColor(selectedTextColor);
	}

	public void setTabIcon(int clickIndex) {
		// Restores every normal icon before setting the selected one, so exactly one tab looks
		// active.
		for (int i = 0; i < tabIcons.length; i++) {
			tabIcons[i].setBackgroundDrawable(tabIconsNormal[i]);
		}
		tabIcons[clickIndex].setBackgroundDrawable(tabIconsSelected[clickIndex]);
	}

	public BaseFragment showFragment(String fragName) {

		// Reuses the fragment found by its tag or builds one with createFragment; fragName must be
		// one of fragmentNames. A new fragment is added to main_frame under its tag and pushed on
		// the back stack, while an existing one is shown and told through onShown. Every other tab
		// fragment that exists is hidden in the same transaction.
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();

		BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(fragName);

		if (fragment == null) {
			fragment = createFragment(fragName);
		}

		if (!fragment.isAdded()) { // 先判断是否被add过
			fragmentTransaction.add(R.id.main_frame, fragment, fragName);

			fragmentTransaction.show(fragment);
			fragmentTransaction.addToBackStack(fragName);

		} else {
			fragmentTransaction.show(fragment);
			fragment.onShown();
		}

		for (String name : fragmentNames) {
			if (!name.equals(fragName)) {
				Fragment f = fragmentManager.findFragmentByTag(name);
				if (f != null) {
					fragmentTransaction.hide(f);
				}
			}
		}

		// commitAllowingStateLoss lets the switch run even after state has been saved, e.g. from
		// onActivityResult or a receiver callback, at the cost of the change possibly being lost
		// on restore.
		fragmentTransaction.commitAllowingStateLoss();

		currentFragment = fragment;

		return fragment;
	}

	public BaseFragment createFragment(String fragName) {
		// Maps a tag back to a new instance using the same name comparisons as fragmentNames; any
		// other name yields null.
		BaseFragment fragment = null;
		if (WebFragment.class.getName().equals(fragName)) {
			fragment = new WebFragment();
		} else if (NearbyFragment.class.getName().equals(fragName)) {
			fragment = new NearbyFragment();
		} else if (MessageTabFragment.class.getSimpleName().equals(fragName)) {
			fragment = new MessageTabFragment();
		} else if (FriendCircleFragment.class.getName().equals(fragName)) {
			fragment = new FriendCircleFragment();
		} else if (UserCenterFragment.class.getName().equals(fragName)) {
			fragment = new UserCenterFragment();
		}
		return fragment;
	}

	@Override
	public void onClick(View v) {
		handleTabClick(v.getId());
	}

	/**
	 * 
	 * @param id
	 *            点击按钮
	 */
	protected void handleTabClick(int id) {
		// Each tab accepts both its index 0–4, as passed by onActivityResult and onStatusWithData,
		// and its container's view id. currentTab is the index plus one. For tabs 2–4 a logged-out
		// user gets LoginManager.requireLogin instead, with that index stored under "index" in the
		// reused requestParams map.
		switch (id) {
		case 0:
		case R.id.rl_home_market:
			currentTab = 1;
			showFragment(fragmentNames[0]);
			setTabTextColor(0);
			setTabIcon(0);
			break;
		case 1:
		case R.id.rl_home_around:
			currentTab = 2;
			showFragment(fragmentNames[1]);
			setTabTextColor(1);
			setTabIcon(1);
			break;
		case 2:
		case R.id.rl_home_msg:
			if (LoginManager.isLoggedIn()) {
				// 已經登陸
				currentTab = 3;
				showFragment(fragmentNames[2]);
				setTabTextColor(2);
				setTabIcon(2);
			} else {
				requestParams.put("index", "2");
				LoginManager.getInstance().setActivity(this).requireLogin("biclick", requestParams);
			}
			break;
		case 3:
		case R.id.rl_home_loan:
			if (LoginManager.isLoggedIn()) {
				currentTab = 4;
				showFragment(fragmentNames[3]);
				setTabTextColor(3);
				setTabIcon(3);
			} else {
				requestParams.put("index", "3");
				LoginManager.getInstance().setActivity(this).requireLogin("biclick", requestParams);
			}
			break;
		case 4:
		case R.id.rl_home_account:
			if (LoginManager.isLoggedIn()) {
				// The account tab opens MyPrizeActivityN instead of switching fragments, so
				// currentTab keeps its value.
				startActivity(new Intent(this, MyPrizeActivityN.class));
			} else {
				requestParams.put("index", "4");
				LoginManager.getInstance().setActivity(this).requireLogin("biclick", requestParams);
			}
			break;
		case R.id.img_guanggao_tac:
			// Opens adImageUrl and logs adTrackTag when it is present; both are set in
			// showAdPopup.
			AppHelper.openWebPage(adImageUrl, this);
			if (null != adTrackTag) {
				MobclickAgent.onEvent(DdleApplication.getContext(), adTrackTag);
			}
			break;
		case R.id.img_guanggao_gb:
			// Detaches the overlay that showAdPopup added to adContainer.
			adContainer.removeView(adView);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Codes below 5 are treated as tab indices: on RESULT_OK handleTabClick repeats that tab
		// switch, e.g. code 2 opens the message tab. Larger codes go to the current fragment.
		if (requestCode < 5) {
			if (resultCode == RESULT_OK) {
				handleTabClick(requestCode);
			}
		} else {
			this.currentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Finishes directly instead of letting the default handler pop the fragment back stack
		// that showFragment fills.
		finish();
	}

	public void postRequest(String url, String[] keys, String[] values, int requestCode) {
		// Builds a query string of &key=value pairs, each value passed through
		// HttpManager.escapeAmpersand, e.g. keys {mod} and values {config} give "&mod=config".
		// values needs at least as many entries as keys.
		String params = "";
		for (int i = 0; i < keys.length; i++) {
			params += "&" + keys[i] + "=" + HttpManager.escapeAmpersand(values[i], url);
		}
		HttpManager.get(url, params, requestCode, handler);
	}

	/**
	 * Passed to every HttpManager.get call made by postRequest.
	 */
	private Handler handler = new MainMessageHandler(this);

	private long lastPressTime = 0L;

	public void handleResult(Httpbackdata backdata, int requestCode) {
		LoadingHelper.dismissLoading();
		// Switches on the request codes used in this class; 103 and 105 have no case, so their
		// replies only close the loading indicator.
		switch (requestCode) {
		case 101:
			AppHelper.getGlobalPrefs().setDeviceId(backdata.getDataMapValueByKey("did"));
			startPushService();
			break;
		case 771:// config
			// Stores the config list before checking the device id, so on start push setup follows
			// the config reply.
			AppConfig.setConfigList(backdata.getDataListArray());
			checkDeviceId();

			break;
		case 111:
			// Loads the splash image only when v is numeric and greater than the stored splash
			// version, e.g. stored 3 and v "4" load it, v "3" does not.
			if (AvatarUrls.isNumeric(backdata.getDataMapValueByKey("v"))) {
				if (AppHelper.getDefaultPrefs().getSplashVersion() < Integer.parseInt(backdata.getDataMapValueByKey("v"))) {
					ImageLoader.getInstance().loadImage(backdata.getDataMapValueByKey("img"), new MainImageLoadListener(this, backdata));

				}
			}
			break;
		case 109:
			// Shows the ad only when its adkey differs from the stored one; showAdPopup then
			// stores the new key.
			if (!backdata.getDataMapValueByKey("adkey").equals(AppHelper.getDefaultPrefs().getAdId())) {
				showAdPopup(MainActivity.this, R.id.root_layout, R.drawable.ic_shouyguanggao, backdata);
			}
			break;
		}
	}

	public void onRequestError(String errorInfo, int requestCode) {
		// Errors only close the loading indicator; nothing is retried.
		LoadingHelper.dismissLoading();
	}

	/**
	 * All four receiver categories are accepted, so each On... callback below can fire.
	 */
	@Override
	public boolean canReceviePushMessage() {
		return true;
	}

	@Override
	public boolean canRevevieNetInfoMessage() {
		return true;
	}

	@Override
	public boolean canRevevieLocationInfo() {
		return true;
	}

	@Override
	public boolean canRevevieBindInfo() {
		return true;
	}

	@Override
	public void OnReceviePushMessage(Map m) {
		// A null map is dropped; otherwise badges and tips are refreshed.
		if (null == m) {
			return;
		}
		onStatus(2);
	}

	@Override
	public void OnRevevieNetInfoMessage(boolean isOnline) {

		// Reruns the device-id check on every network change, whatever isOnline is.
		checkDeviceId();

	}

	@Override
	public void OnRevevieLocationInfo(int errode, double latitude, double longitude, String addr, String city) {
		// A nonzero errode discards the fix. Otherwise the coordinates are stored as strings in
		// both the user and default prefs and sent with action editLoc under code 105.
		if (errode != 0)
			return;
		String[] keys = { "mod", "action", "did", "lat", "lng", "addr" };
		String[] values = { "clientinfo", "editLoc", AppHelper.getGlobalPrefs().getDeviceId(), latitude + "",
				longitude + "", addr };
		AppHelper.getUserPrefs().setUserLat(latitude + "");
		AppHelper.getUserPrefs().setUserLng(longitude + "");
		AppHelper.getDefaultPrefs().setCreditLat(latitude + "");
		AppHelper.getDefaultPrefs().setCreditLng(longitude + "");
		postRequest(AppConfig.apiUrl, keys, values, 105);
	}

	@Override
	public void OnRevevieBindInfo(String cid) {

		String[] keys = { "mod", "action", "clientId", "did", "ddpush" };
		// Reports the bind id together with the stored device id and ddpush=1 under code 103.
		String[] values = { "clientinfo", "editCid", cid, AppHelper.getGlobalPrefs().getDeviceId(), "1" };
		postRequest(AppConfig.apiUrl, keys, values, 103);

	}

	@Override
	public void onStatusWithData(int code, Bundle data) {
		// handleTabClick reads code as a tab index 0–4 or a view id.
		handleTabClick(code);
	}

	@Override
	public void onStatus(int code) {
		// Runs only when logged in and ignores code. The badge hides at 0, shows the number for
		// 1–99, and shows "..." above 99, e.g. 150. For each tip flag, if that tab is current the
		// fragment gets onTipUpdate instead of the marker appearing; tab 3 has no marker.
		if (LoginManager.isLoggedIn()) {
			int counter = AppHelper.getGlobalPrefs().getCreditNoticeMsg();
			if (counter != 0) {
				messageBadge.setVisibility(View.VISIBLE);
				if (counter > 99) {
					messageBadge.setText("...");
				} else {
					messageBadge.setText(counter + "");
				}
			} else {
				messageBadge.setVisibility(View.GONE);
			}

			if (AppHelper.getDefaultPrefs().isCreditTip1()) {
				if (currentTab == 1) {
					currentFragment.onTipUpdate();
				} else {
					tip1.setVisibility(View.VISIBLE);
				}
			} else {
				tip1.setVisibility(View.GONE);
			}

			if (AppHelper.getDefaultPrefs().isCreditTip2()) {
				if (currentTab == 2) {
					currentFragment.onTipUpdate();
				} else {
					tip2.setVisibility(View.VISIBLE);
				}
			} else {
				tip2.setVisibility(View.GONE);
			}

			if (AppHelper.getDefaultPrefs().isCreditTip4()) {
				if (currentTab == 4) {
					currentFragment.onTipUpdate();
				} else {
					tip4.setVisibility(View.VISIBLE);
				}
			} else {
				tip4.setVisibility(View.GONE);
			}

			if (AppHelper.getDefaultPrefs().isCreditTip5()) {
				if (currentTab == 5) {
					currentFragment.onTipUpdate();
				} else {
					tip5.setVisibility(View.VISIBLE);
				}
			} else {
				tip5.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Set by showAdPopup and read by the ad click and close cases of handleTabClick.
	 */
	View adView;
	String adImageUrl;

	private void showAdPopup(Context context, int rootID, int visibleResId, Httpbackdata adData) {
		// Does nothing if either id is 0, the root view is missing or its parent is not a
		// FrameLayout. Otherwise it adds the ad layout as the parent's last child, drawn over the
		// root, loads picture_address into the image, records the click URL and tracking tag,
		// wires the clickable parts to onClick and stores adkey so the same ad is not shown again.
		if (rootID == 0 || visibleResId == 0) {
			return;
		}
		View root = ((Activity) context).getWindow().getDecorView().findViewById(rootID);
		if (root == null) {
			return;
		}
		ViewParent parent = root.getParent();
		if (parent instanceof FrameLayout) {
			adContainer = ((FrameLayout) parent);
			LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
			adView = inflater.inflate(R.layout.z_guanggao, null);
			ImageView iv = ((ImageView) adView.findViewById(R.id.img_guanggao_tac));
			adImageUrl = adData.getDataMapValueByKey("picture_url");
			adTrackTag = adData.getDataMapValueByKey("adtongji");
			HttpManager.displayAvatar(adData.getDataMapValueByKey("picture_address"), iv);
			adContainer.addView(adView);
			adView.findViewById(R.id.rl_ad_outside).setOnClickListener(this);
			adView.findViewById(R.id.img_guanggao_tac).setOnClickListener(this);
			adView.findViewById(R.id.img_guanggao_gb).setOnClickListener(this);
			AppHelper.getDefaultPrefs().setAdId(adData.getDataMapValueByKey("adkey"));
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the listener added in onCreate.
		ReceiverManager.getInstance().removeListener(this);
		super.onDestroy();
	}

	/**
	 * 将图片写入到磁盘
	 * 
	 * @param bitmap
	 *            要保存的图片
	 * @return 保存后的文件路径，图片为空时返回空字符串
	 */
	public String saveBitmapToFile(Bitmap bitmap) {
		String path;

		if (bitmap == null) {
			Toast.makeText(this, "bitmap 为空", Toast.LENGTH_SHORT).show();
			path = "";

		} else {

			// The name adds the current millisecond time, e.g. 12345 gives ddle_splash12345.jpg in
			// the external storage root; JPEG quality is 70.
			path = Environment.getExternalStorageDirectory() + "/ddle_splash" + System.currentTimeMillis() + ".jpg";

			File f = new File(path);
			FileOutputStream fOut = null;
			try {
				fOut = new FileOutputStream(f);
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fOut)) {
					fOut.flush();
					fOut.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closing in finally releases the stream when compress returns false or an
				// exception is thrown; closing a FileOutputStream a second time after success has
				// no effect.
				if (fOut != null) {
					try {
						fOut.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			// The path is returned even if writing failed; errors are only printed.
			path = f.getPath();

		}
		return path;
	}

}
