package com.cylezo.ddle.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;
import com.cylezo.ddle.view.AlertDialogBuilder;

import java.util.HashMap;

/**
 * Handle login request, show alert if not already logged in, open
 * LoginActivity if needed. Register a callback to check if login is cancelled,
 * and get the previous request if login succeed
 */
public class LoginManager {
	public static String ACTION_LOGIN = "com.cylezo.ddle.action.LOGIN";
	
	private static LoginManager instance = null;

	private BroadcastReceiver receiver;
	private static AlertLauncher alertHelper;
	static Activity activity = (Activity) CurrentActivityHolder.getInstance()
			.getBaseActivity();

	LoginCallback loginCallback;
	AlertCallback alertCallback = null;

	String type;
	HashMap params;

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public static LoginManager setActivity(Activity activity) {
		LoginManager.activity = activity;
		return instance;
	}

	private LoginManager() {

		receiver = new LoginReceiver(this);
		registerLoginReceiver();

		alertHelper = new AlertLauncher(DdleApplication.getContext());
		alertCallback = new LoginAlertCallback(this);

	}

	private void registerAlertCallback() {
		alertHelper.setCallback(alertCallback);
	}

	/**
	 * 允许通过此回调在各种页面登录时有所不同
	 * 
	 * @param callback
	 */
	public LoginManager setLoginCallback(LoginCallback callback) {
		this.loginCallback = callback;
		return this;
	}

	private void registerLoginReceiver() {

		// Register login request interested events
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_LOGIN);
		DdleApplication.getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	/**
	 * 检查用户是否已登陆，是则执行回调，否则跳出登录注册对话框
	 * 
	 * @param type
	 *            区分从何处触发的会话事件
	 * @param params
	 *            登录成功后的操作所需的各种参数
	 */
	public void requireLogin(final String type, final HashMap params) {
		if (AppHelper.getDefaultPrefs().getUserId().equals("")) {

			this.params = params;
			this.type = type;
			// Show alert to ask user to log in first
			new AlertDialogBuilder(activity)
					.setTitle("亲，需要先登录哟~")
					.setMessage("如果还没有账号，请先注册。")
					.setPositiveButton("登录", new LoginClickListener(this, type))
					.setNegativeButton("注册", new RegisterClickListener(this)).create().show();

		} else {
			// Already logged in, run the fallback directly
			if (loginCallback != null) {
				loginCallback.onLoginSuccess(type, params);
			}
		}
	}

	/**
	 * 检查用户是否已登陆
	 * 
	 * @return 若未登陆返回false，否则返回true;
	 */
	public static boolean isLoggedIn() {

		boolean isLoggedIn = false;
		if (!(AppHelper.getDefaultPrefs().getUserId().equals(""))) {

			if (!AppHelper.getUserPrefs().getShopToken().equals("")
					&& !AppHelper.getUserPrefs().getUserToken().equals("")) {
				isLoggedIn = true;
			} else {
				AppHelper.getDefaultPrefs().setUserId("");//用户TOKEN为空时重置登陆状态
			}
		}

		return isLoggedIn;
	}
}
