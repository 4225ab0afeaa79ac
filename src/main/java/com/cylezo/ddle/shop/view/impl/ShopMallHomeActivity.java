/*
 * Runs a bottom-tab shopping home screen: four tabs (home, sort, wo, near) swap one fragment into
 * R.id.main_frame, and each fragment is created on first use and reused afterwards. onCreate wires
 * the click targets, opens the tab named by the "src" extra (or tab 0), and then runs the
 * camera-permission check. Each onResume re-registers the activity with LoginManager and, when
 * logged in, sends the cart request with request code 2 through HttpManager using the shared
 * handler. updateCartBadge turns a code-2 response into the two cart badges. Every click first
 * passes through onClick and then through onTabSelected, which gates the wo and near tabs behind
 * login.
 */
package com.cylezo.ddle.shop.view.impl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.activity.SearchActivity;
import com.cylezo.ddle.fragment.AroundFaceToFaceFragment;
import com.cylezo.ddle.fragment.UserCenterFragment;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.register.LoginActivity;
import com.cylezo.ddle.util.DeviceUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoginManager;
import com.cylezo.base.PermissionFragment;
import c.a.a.a_2;
import c.a.a.b_2;

import ren.android.ddle.R;

@SuppressLint("NewApi")
public class ShopMallHomeActivity extends PermissionFragment implements
		View.OnClickListener {

	/**
	 * Fragment most recently placed into main_frame by switchFragment.
	 */
	private BaseFragment currentFragment;
	// fragment管理者
	private FragmentManager fragmentManager;
	/**
	 * A fresh transaction is begun on every switchFragment call, because a committed
	 * FragmentTransaction cannot be committed again.
	 */
	private FragmentTransaction fragmentTransaction;
	// 首页
	private ShopMallFirstFragment homeFragment;
	// 按钮
	private Button[] tabButtons;
	// 图片
	private ImageView[] tabIcons;
	/**
	 * normalIcons and selectedIcons use the same index order as tabButtons and tabIcons: 0 home, 1
	 * sort, 2 wo, 3 near.
	 */
	private Drawable[] normalIcons;
	private Drawable[] selectedIcons;
	// 字色
	 int textColorNormal;
	 int textColorSelected;
	// 分类
	private ShopSortFragment sortFragment;
	private UserCenterFragment woFragment;
	private AroundFaceToFaceFragment nearFragment;
	// 消息
	private TextView msgNumTextView;
	private TextView msgNumTopTextView;
	// 标题1
	private RelativeLayout headerLayout;
	private RelativeLayout personZoneLayout;
	// 标题2
	private RelativeLayout headerFaceLayout;
	/**
	 * The tab loops run to tabCount + 2, which is 4: one pass per entry of the tab arrays.
	 */
	private final int tabCount = 2;

	/**
	 * One-based: onTabSelected sets it to the tab index plus one (home 1 to near 4). The startup
	 * path in initViews does not change it, so it stays 1 even when "src" opens another tab.
	 */
	int currentTab = 1;

	/**
	 * Index into fragmentClassNames taken from the "src" extra.
	 */
	private int startTab = 0;

	/**
	 * The array order fixes the tab indices 0 to 3 used everywhere in this class. Each class name
	 * is also the fragment tag and the key that obtainFragment matches on.
	 */
	protected String[] fragmentClassNames = {
			ShopMallFirstFragment.class.getName(),
			ShopSortFragment.class.getName(),
			UserCenterFragment.class.getName(),
			AroundFaceToFaceFragment.class.getName() };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because initViews looks up all of its views in
		// it.
		this.setContentView(R.layout.shopmall_bottom);
		initViews();
		requestCameraPermission();
	}

	@a_2(a = 16)
	private void requestCameraPermission() {
		// The same value 16 that appears on this method's annotation is passed here, together with
		// the prompt text and the camera permission.
		if (!b_2.a(this, Manifest.permission.CAMERA)) {
			b_2
					.a(this, "为了更好的使用本软件，请授权调用相机权限",
							16,
							Manifest.permission.CAMERA);
		}
	}

	/**
	 * Arguments are View visibility constants. The three layouts are only assigned at the end of
	 * initViews, so any call made before that returns without doing anything.
	 */
	public void setHeaderVisibility(int headerVisibility, int personZoneVisibility, int faceHeaderVisibility) {
		if (headerLayout == null || personZoneLayout == null
				|| headerFaceLayout == null) {
			return;
		} else {
			headerLayout.setVisibility(headerVisibility);
			personZoneLayout.setVisibility(personZoneVisibility);
			headerFaceLayout.setVisibility(faceHeaderVisibility);
		}
	}

	/**
	 * Built when the activity is constructed. postRequest hands this same handler to every
	 * HttpManager.get call.
	 */
	private Handler handler = new ShopHomeMessageHandler(ShopMallHomeActivity.this);

	@Override
	protected void onResume() {
		super.onResume();
		// The instance returned by getInstance is not kept. The activity is registered with
		// LoginManager statically on every resume.
		LoginManager.getInstance();
		LoginManager.setActivity(this);
		// The request needs the user token, so it is only sent when logged in. Otherwise the
		// badges keep whatever they last showed.
		if (AppHelper.isLoggedIn()) {
			requestCartCount();
		}
	}

	private void initViews() {
		// Each of these views routes to onClick. tv_myorder is the only view here that gets its
		// own listener.
		findViewById(R.id.rl_home).setOnClickListener(this);
		findViewById(R.id.et_orangkey).setOnClickListener(this);
		findViewById(R.id.iv_search).setOnClickListener(this);
		findViewById(R.id.rl_sort).setOnClickListener(this);
		findViewById(R.id.rl_wo).setOnClickListener(this);
		findViewById(R.id.rl_near).setOnClickListener(this);
		findViewById(R.id.rl_shopcart).setOnClickListener(this);
		findViewById(R.id.rl_shopcart_top).setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.rl_back).setOnClickListener(this);
		findViewById(R.id.tv_myorder).setOnClickListener(
				new ShopHomeEntryClickListener(ShopMallHomeActivity.this));
		tabButtons = new Button[] { (Button) findViewById(R.id.btn_home),
				(Button) findViewById(R.id.btn_sort),
				(Button) findViewById(R.id.btn_wo),
				(Button) findViewById(R.id.btn_near) };
		tabIcons = new ImageView[] { (ImageView) findViewById(R.id.img_home),
				(ImageView) findViewById(R.id.img_sort),
				(ImageView) findViewById(R.id.img_wo),
				(ImageView) findViewById(R.id.img_near) };
		normalIcons = new Drawable[] {
				this.getResources().getDrawable(R.drawable.shop_home),
				this.getResources().getDrawable(R.drawable.shop_sort),
				this.getResources().getDrawable(R.drawable.shop_wo),
				this.getResources().getDrawable(R.drawable.miamdui) };
		selectedIcons = new Drawable[] {
				this.getResources().getDrawable(R.drawable.shop_homed),
				this.getResources().getDrawable(R.drawable.shop_sortd),
				this.getResources().getDrawable(R.drawable.shop_wod),
				this.getResources().getDrawable(R.drawable.mdm) };
		textColorNormal = this.getResources().getColor(R.color.txt_home_color);
		textColorSelected = this.getResources().getColor(R.color.shopmall);
		// "src" may arrive as an int or a String. getIntExtra returns the -1 default when the
		// extra is a String, so "3" falls through to Integer.parseInt and gives tab 3. Only an int
		// 2 sets the title; a String "2" skips that. A value outside 0 to 3 throws
		// ArrayIndexOutOfBoundsException, and a non-numeric string throws NumberFormatException.
		if (getIntent().hasExtra("src")) {
			startTab = getIntent().getIntExtra("src", -1);
			if (startTab == -1) {
				startTab = Integer.parseInt((getIntent().getStringExtra("src")));
			} else if (startTab == 2) {
				((TextView) findViewById(R.id.tv_title)).setText("我的信用白条");
			}
			// This path skips the login check that onTabSelected applies, so tab 2 or 3 opens here
			// without login.
			switchFragment(fragmentClassNames[startTab]);
			updateTabColors(startTab);
			updateTabIcons(startTab);
		} else {
			switchFragment(fragmentClassNames[0]);
			updateTabColors(0);
			updateTabIcons(0);
		}
		// These lookups run after the first switchFragment. commit() only schedules the
		// transaction, so the fragment has not been attached yet at this point.
		msgNumTextView = (TextView) findViewById(R.id.tv_msg_num);
		msgNumTopTextView = (TextView) findViewById(R.id.tv_msg_num_top);
		headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
		personZoneLayout = (RelativeLayout) findViewById(R.id.rl_personzone);
		headerFaceLayout = (RelativeLayout) findViewById(R.id.rl_header_face);
	}

	/**
	 * which must be 0 to 3. All four labels are reset to the normal colour first, so only the
	 * chosen tab stays highlighted.
	 */
	public void updateTabColors(int which) {

		for (int i = 0; i < tabCount + 2; i++) {
			tabButtons[i].setTextColor(textColorNormal);
		}
		tabButtons[which].setTextColor(textColorSelected);
	}

	/**
	 * Works the same way as updateTabColors: every icon gets its normal drawable, then tab which
	 * gets its selected one.
	 */
	public void updateTabIcons(int which) {
		for (int i = 0; i < tabCount + 2; i++) {
			tabIcons[i].setBackgroundDrawable(normalIcons[i]);
		}
		tabIcons[which].setBackgroundDrawable(selectedIcons[which]);
	}

	/**
	 * replace removes whatever main_frame holds and adds the fragment under its class-name tag.
	 * commit() throws IllegalStateException if it is called after the activity state has been
	 * saved.
	 */
	private BaseFragment switchFragment(String fragmentTag) {
		fragmentManager = this.getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		BaseFragment fragment = obtainFragment(fragmentTag);
		fragmentTransaction.replace(R.id.main_frame, fragment, fragmentTag);
		fragmentTransaction.commit();
		currentFragment = fragment;
		return fragment;
	}

	/**
	 * Returns the cached instance for the tag and creates it only on first use, so switching back
	 * to a tab shows the same fragment object. An unrecognised tag returns null.
	 */
	private BaseFragment obtainFragment(String fragmentTag) {
		BaseFragment fragment = null;
		if (ShopMallFirstFragment.class.getName().equals(fragmentTag)) {
			if (homeFragment == null) {
				homeFragment = new ShopMallFirstFragment();
			}
			fragment = homeFragment;
		} else if (ShopSortFragment.class.getName().equals(fragmentTag)) {
			if (sortFragment == null) {
				sortFragment = new ShopSortFragment();
			}
			fragment = sortFragment;
		} else if (UserCenterFragment.class.getName().equals(fragmentTag)) {
			if (woFragment == null) {
				woFragment = new UserCenterFragment();
			}
			fragment = woFragment;
		} else if (AroundFaceToFaceFragment.class.getName().equals(fragmentTag)) {
			if (nearFragment == null) {
				nearFragment = new AroundFaceToFaceFragment();
			}
			fragment = nearFragment;
		}
		return fragment;
	}

	@Override
	public void onClick(View v) {
		// Cart ids require login and back ids close the screen. break only leaves this switch, so
		// every id still reaches onTabSelected below.
		switch (v.getId()) {
		case R.id.rl_shopcart:
		case R.id.rl_shopcart_top:
			if (!AppHelper.isLoggedIn()) {
				// Not logged in: LoginActivity opens with "type" set to this class name, and the
				// cart is not shown.
				startActivity(new Intent(ShopMallHomeActivity.this,
						LoginActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(
								"type", ShopMallHomeActivity.class.getName()));
				break;
			}
			startActivity(new Intent(ShopMallHomeActivity.this,
					ShopCartActivity.class));
			break;
		case R.id.ll_back:
		case R.id.rl_back:
		case R.id.iv_back:
			finish();
			break;
		}
		// onTabSelected ignores ids it has no case for, so cart and back clicks do nothing further
		// there.
		onTabSelected(v.getId());
	}

	/**
	 * tabId is either a view id or a tab index 0 to 3. Each pair of labels shares one branch, so
	 * rl_sort and 1 behave the same way.
	 */
	private void onTabSelected(int tabId) {
		switch (tabId) {
		case R.id.rl_home:
		case 0:
			currentTab = 1;
			switchFragment(fragmentClassNames[0]);
			updateTabColors(0);
			updateTabIcons(0);
			break;
		case 1:
		case R.id.rl_sort:
			currentTab = 2;
			switchFragment(fragmentClassNames[1]);
			updateTabColors(1);
			updateTabIcons(1);
			break;
		case R.id.rl_wo:
		case 2:
			((TextView) findViewById(R.id.tv_title)).setText("我的信用白条");
			if (AppHelper.isLoggedIn()) {
				currentTab = 3;
				switchFragment(fragmentClassNames[2]);
				updateTabColors(2);
				updateTabIcons(2);
			} else {
				// Without login the current tab, colours and icons stay as they were.
				startActivity(new Intent(ShopMallHomeActivity.this,
						LoginActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(
								"type", ShopMallHomeActivity.class.getName()));
			}
			break;
		case R.id.rl_near:
		case 3:
			if (AppHelper.isLoggedIn()) {
				currentTab = 4;
				switchFragment(fragmentClassNames[3]);
				updateTabColors(3);
				updateTabIcons(3);
			} else {
				startActivity(new Intent(ShopMallHomeActivity.this,
						LoginActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(
								"type", ShopMallHomeActivity.class.getName()));
			}
			break;
		case R.id.et_orangkey:
		case R.id.iv_search:
			Intent intent = new Intent(ShopMallHomeActivity.this,
					SearchActivity.class);
			intent.putExtra("src", 1);
			startActivity(intent);
			break;
		}
	}

	public void requestCartCount() {
		// keys and values are paired by index. postRequest joins them into the query string.
		String[] keys = { "mod", "action", "u_token" };
		String[] values = { "cart", "mycarts",
				AppHelper.getUserPrefs().getToken() };
		// Request code 2 is the only code that updateCartBadge acts on.
		postRequest(AppConfig.shopApiUrl, keys, values, 2);
	}

	/**
	 * values must be at least as long as keys. Keys {mod, action} with values {cart, mycarts} give
	 * "&mod=cart&action=mycarts". Empty arrays give an empty string.
	 */
	public void postRequest(String url, String[] keys, String[] values,
			int request) {
		String param = "";
		for (int i = 0; i < keys.length; i++) {
			param += "&" + keys[i] + "=" + values[i];
		}
		HttpManager.get(url, param, request, handler);
	}

	/**
	 * Any code other than 2 is ignored. A missing or empty "carts" hides both badges, "0" hides
	 * them too, and a non-numeric value throws NumberFormatException. "5" gives a 15dp square with
	 * message_tip showing "5"; "120" gives a 22x15dp oval showing "99+".
	 */
	public void updateCartBadge(Httpbackdata data, int requestCode) {
		if (requestCode == 2) {
			if (TextUtils.isEmpty(data.getDataMapValueByKey("carts"))) {
				msgNumTextView.setVisibility(View.GONE);
				msgNumTopTextView.setVisibility(View.GONE);
			} else {
				if (Integer.parseInt(data.getDataMapValueByKey("carts")) > 0) {
					msgNumTextView.setVisibility(View.VISIBLE);
					msgNumTopTextView.setVisibility(View.VISIBLE);
					if (Integer.parseInt(data.getDataMapValueByKey("carts")) > 99) {
						ViewGroup.LayoutParams llp = msgNumTextView
								.getLayoutParams();
						ViewGroup.LayoutParams topllp = msgNumTopTextView
								.getLayoutParams();
						// Sizes are in dp and are scaled by screen density: at density 2.0 the
						// badge is 44 by 30 pixels.
						llp.width = (int) (DeviceUtils.getDensity() * 22);
						topllp.width = (int) (DeviceUtils.getDensity() * 22);
						llp.height = (int) (DeviceUtils.getDensity() * 15);
						topllp.height = (int) (DeviceUtils.getDensity() * 15);
						msgNumTextView.setLayoutParams(llp);
						msgNumTopTextView.setLayoutParams(topllp);
						// setBackground only exists from API 16 (Jelly Bean), so older devices use
						// setBackgroundDrawable.
						if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
							msgNumTextView
									.setBackgroundDrawable(getResources()
											.getDrawable(R.drawable.message_tip_oval));
							msgNumTopTextView
									.setBackgroundDrawable(getResources()
											.getDrawable(R.drawable.message_tip_oval));
						} else {
							msgNumTextView.setBackground(getResources()
									.getDrawable(R.drawable.message_tip_oval));
							msgNumTopTextView.setBackground(getResources()
									.getDrawable(R.drawable.message_tip_oval));
						}
						msgNumTextView.setText("99+");
						msgNumTopTextView.setText("99+");
					} else {
						ViewGroup.LayoutParams llp = msgNumTextView
								.getLayoutParams();
						ViewGroup.LayoutParams topllp = msgNumTopTextView
								.getLayoutParams();
						llp.width = (int) (DeviceUtils.getDensity() * 15);
						topllp.width = (int) (DeviceUtils.getDensity() * 15);
						llp.height = (int) (DeviceUtils.getDensity() * 15);
						topllp.height = (int) (DeviceUtils.getDensity() * 15);
						msgNumTextView.setLayoutParams(llp);
						msgNumTopTextView.setLayoutParams(topllp);
						if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
							msgNumTextView.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.message_tip));
							msgNumTopTextView.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.message_tip));
						} else {
							msgNumTextView.setBackground(getResources()
									.getDrawable(R.drawable.message_tip));msgNumTopTextView.setBackground(getResources()
											.getDrawable(R.drawable.message_tip));
						}
						// The text comes from the parsed integer, so "007" is shown as "7".
						msgNumTextView.setText(""
								+ Integer.parseInt(data
										.getDataMapValueByKey("carts")));
						msgNumTopTextView.setText(""
								+ Integer.parseInt(data
										.getDataMapValueByKey("carts")));
					}
				} else {
					msgNumTextView.setVisibility(View.GONE);
					msgNumTopTextView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * time is passed straight through as the Toast duration, such as Toast.LENGTH_SHORT.
	 */
	public void showToast(String msg, int time) {
		Toast.makeText(this, msg, time).show();
	}

}
