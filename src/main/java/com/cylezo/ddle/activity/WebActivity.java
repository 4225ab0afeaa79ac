/*
 * Shows a page in a web view whose address comes from the "_url" extra. The screen has a title
 * bar, a back button and a popup menu for sharing, closing, reloading and clearing the view. Page
 * scripts drive native actions through onCmdFromJs, which records the command name and tag so that
 * callNativeCallback can answer the page. Share requests go to the server through
 * getHtmlFromServer with a task id, and onLoadStrSuccess and onLoadStrError route the replies by
 * that id. Without a network, a retry screen is shown instead of the web view.
 */
package com.cylezo.ddle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.util.DeviceUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.LoginCallback;
import com.cylezo.ddle.util.LoginManager;
import com.cylezo.ddle.util.NetworkUtil;
import com.cylezo.ddle.util.PhotoEditLauncher;
import com.cylezo.ddle.util.ShareUtils;
import com.cylezo.ddle.web.ActivityWebChromeClient;
import com.cylezo.ddle.web.ActivityWebViewClient;
import com.cylezo.ddle.web.WebViewHelper;
import com.cylezo.ddle.web.CyleZoWebView;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

import ren.android.ddle.R;

@SuppressLint("JavascriptInterface")
public class WebActivity extends WebBaseActivity implements OnClickListener
{
	private TextView titleView;
	/**
	 * Built on first use in showMenu and reused after that; onClickMenu dismisses it before acting
	 * on a tap.
	 */
	private PopupWindow menuPopup;

	private RelativeLayout topLayout;
	private String title;
	private String url;
	private boolean webReady;
	/**
	 * Set only by the page's "login" command; the menu's share path passes whatever value it holds
	 * at that moment.
	 */
	private LoginCallback loginCallback;
	/**
	 * Name and tag of the last command from the page, echoed back by callNativeCallback.
	 */
	private String cmd = "";
	private String tag = "";
	/**
	 * Set when the retry button is tapped; while it is false and there is no network, onCreate
	 * shows the retry screen.
	 */
	private boolean networkRetried = false;
	/**
	 * Keeps the page's share command to one request at a time. It is cleared when task 103
	 * succeeds or when an error arrives with code -103.
	 */
	private boolean shareInProgress = false;
	private PhotoEditLauncher editor;
	/**
	 * Taken from the "src" extra; the value "hmd" sends the menu's share through requestShareInfo
	 * instead of the share-link request.
	 */
	private String src = "";

	@Override
	public void onCreate(Bundle b)
	{
		super.onCreate(b);
		// The web layout is built only when a network is available; otherwise the retry layout
		// replaces it.
		if (NetworkUtil.isNetworkAvailable(this))
		{
			setContentView(R.layout.web);
			// A "color" extra containing "com.cylezo.credit.sutra" selects the sutra background
			// color. Every other value, and a missing extra, gives white.
			if (!TextUtils.isEmpty(getIntent().getStringExtra("color")) )
			{
				if(getIntent().getStringExtra("color").indexOf("com.cylezo.credit.sutra") !=-1){
					findViewById(R.id.view_bg).setBackgroundColor(getResources().getColor(R.color.sutra));
				}else if(getIntent().getStringExtra("color").indexOf("com.cylezo.credit.credit") !=-1){
					findViewById(R.id.view_bg).setBackgroundColor(getResources().getColor(R.color.white));
				}else{
					findViewById(R.id.view_bg).setBackgroundColor(getResources().getColor(R.color.white));
				}
			}else{
				findViewById(R.id.view_bg).setBackgroundColor(getResources().getColor(R.color.white));
			}
			topLayout = (RelativeLayout)findViewById(R.id.toplayout);
			titleView = (TextView)findViewById(R.id.wangy_guangb_name);
			webView = (CyleZoWebView)findViewById(R.id.webview);
			webView.setWebViewClient(new ActivityWebViewClient(this));
			webView.setWebChromeClient(new ActivityWebChromeClient(this));
			WebViewHelper.applySettings(webView);
			WebViewHelper.enableCaching(getApplicationContext(), webView);
			webReady = true;
			// The clearing happens before loadIntentUrl, so the first page loads into the cleared
			// view.
			if (!LoginManager.isLoggedIn())
				WebViewHelper.clearWebView(webView);
			loadIntentUrl(getIntent(), true);
			webView.setDownloadListener(new WebDownloadListener(this));
			initWebExtras();
			findViewById(R.id.web_more).setOnClickListener(this);
			findViewById(R.id.web_back).setOnClickListener(this);
		}
		else
		{
			// The retry screen is set up only while networkRetried is false. A retry that still
			// finds no network leaves the content as it was.
			if (!networkRetried)
			{
				setContentView(R.layout.z_wuwangluo_shuaxin);
				findViewById(R.id.tv_refash).setOnClickListener(this);				
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void initWebExtras()
	{
	}

	/**
	 * "src" is read only when the extra is present, so an intent without it keeps the earlier
	 * value. "_url" is always read and loaded, with the loading indicator shown first.
	 */
	private void loadIntentUrl(Intent intent, boolean isResume)
	{
		if(intent.hasExtra("src"))
			src = intent.getStringExtra("src");
		url = intent.getStringExtra("_url");
		LoadingHelper.showLoading(this);
		webView.loadUrl(url);
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		// Loads the "_url" of the delivered intent into the existing web view.
		loadIntentUrl(intent, false);
	}
	

	@Override
	public void setTitle(String newTitle)
	{
		// The title is kept in the field as well as shown in the bar.
		this.title = newTitle;
		this.titleView.setText(newTitle);
	}


	@Override
	public void setBackButtonName(String name)
	{
	
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onPageFinished(String url)
	{
	}



	@Override
	protected void onLoadStrError(String errorMsg, int requestCode){
		// Only an error with code -103 releases the share guard; other failures change nothing
		// here.
		if (requestCode == -103)
			shareInProgress = false;
	}
	
	@Override
	protected void onLoadStrSuccess(Httpbackdata backData, int taskId) {
		// Task ids match the requests: 103 is the page's share command, 306 the menu's share link
		// and 308 requestShareInfo. Tasks 103 and 306 open the share confirmation for the current
		// page URL. Task 308 shares with the title, message, thumbnail and link the server
		// returned.
		switch(taskId){
		case 103:
			shareInProgress = false;
			ShareUtils.showShareConfirm(this, webView.getUrl());
			break;
		case 306:
			ShareUtils.showShareConfirm(this, webView.getUrl());
			break;
		case 308:
			ShareUtils.shareOneKey(this, backData.getDataMapValueByKey("title"), backData.getDataMapValueByKey("msg"), backData.getDataMapValueByKey("thumbUrl"), backData.getDataMapValueByKey("url"));
			break;
			default:
				break;
		}
	}
	
	/**
	 * Sends the request to the general API rather than the shop API; the reply is handled as task
	 * 308.
	 */
	private void requestShareInfo(){
		String[] keys=new String[]{"mod","action","t"};
		String[] values=new String[]{"share","index","hmd"};
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 308);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{			
			case R.id.web_back:
				finish();
				break;
			case R.id.web_more:
				showMenu(v.getId());
				
				break;
			case R.id.tv_refash:
				// The retry button runs onCreate again with networkRetried set, which rebuilds the
				// web screen if the network is back.
				networkRetried = true;
				onCreate(null);
			default:
				break;
		}
	}
	
	public void onClickMenu(View v){
		// The menu is dismissed first, whichever item was tapped.
		menuPopup.dismiss();
		switch (v.getId())
		{			
			case R.id.neiye_wy_xuanx_fasonggpy:	
				// Sharing needs a login. A logged-in user either requests share info (when src is
				// "hmd") or posts the page's URL-encoded address, token and title as task 306.
				// Otherwise the login flow starts.
				if(LoginManager.isLoggedIn()){
					if("hmd".equals(src)){
						requestShareInfo();
						break;
					}
					String[] keys = new String[] { "mod", "action", "link",
							"u_token", "img", "title" };
					String[] values = new String[] { "dong", "sharelink",
							URLEncoder.encode(webView.getUrl()),
							AppHelper.getUserPrefs().getToken(),
							"",
							webView.getTitle() };
					getHtmlFromServer(AppConfig.shopApiUrl, keys, values, 306);
				} else {
					LoginManager.getInstance().setActivity(this).setLoginCallback(loginCallback).requireLogin(null, null);

				}
				break;			
			case R.id.neiye_wy_xuanx_sc:
				finish();
				break;
			case R.id.neiye_wy_xuanx_shuxi:
				webView.reload();				
				break;
			case R.id.neiye_wy_xuanx_qch:
				// Unlike the plain reload above, this clears the web view through WebViewHelper
				// before reloading.
				WebViewHelper.clearWebView(webView);
				webView.reload();
				break;				
		}
	}
	
	private void showMenu(int id)
	{
			// The popup is built once. Being focusable with a background drawable and outside
			// touches enabled lets a touch outside it close it.
			if (menuPopup == null)
			{
				View layout = getLayoutInflater().inflate(
						R.layout.neiye_wangye_xingshi, null);
				menuPopup = new PopupWindow(layout, LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, true);
				menuPopup.setBackgroundDrawable(new BitmapDrawable());
				menuPopup.setOutsideTouchable(true);
				menuPopup.setTouchable(true);
			}

			// Shown below the more button and shifted 40 pixels to the right.
			menuPopup.showAsDropDown(findViewById(R.id.web_more), 40, 0);					
	}
	
	@Override
	public void onWebError(String error)
	{	
	}
	

	@Override
	public void onPageStarted()
	{
	}
	
	
	
	@Override
	protected void onDestroy()
	{
		// The web view is removed from ll_root before destroy, so no layout keeps a reference to a
		// destroyed view. The photo editor's receiver is unregistered alongside it.
		if (webView != null)
		{
			((LinearLayout)findViewById(R.id.ll_root)).removeView(webView);
			webView.removeAllViews();
			webView.destroy();
			if (editor != null)
			{
				editor.unregisterReceiver();
				editor = null;
			}
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first walks the web view's history, when there is history and the args map lacks
		// "norefer"; otherwise the activity closes. Both cases consume the key, and the loading
		// indicator is dismissed either way.
		if ((webView != null) && (keyCode == KeyEvent.KEYCODE_BACK))
		{
			LoadingHelper.dismissLoading();
			if(webView.canGoBack() && args != null && !args.containsKey("norefer"))
			{
				webView.goBack();
				return true;
			}
			else
			{
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
	}

	@Override
	public void onCmdFromJs(String name, Map args)
	{
		// Every command overwrites cmd and tag, so a later callback answers the most recent
		// command; a missing "tag" is sent back as empty.
		cmd = name;
		if (args.containsKey("tag"))
			tag = (String)args.get("tag");
		else
			tag = "";
		if (name.equals("loading"))
		{
			LoadingHelper.showLoading(this);
		}
		else if (name.equals("exit"))
		{
			finish();
		}
		else if (name.equals("share"))
		{
			// While a share request is pending, further share commands are ignored; the guard is
			// set before the request goes out.
			if (shareInProgress == false)
			{
				String link = (String)args.get("url");
				String title = (String)args.get("title");
				String img = (String)args.get("img");
				String[] keys = new String[] { "mod", "action", "link",
						"u_token", "img", "title" };
				String[] values = new String[] { "dong", "sharelink",
						link,
						AppHelper.getUserPrefs().getToken(),
						img,
						title };
				shareInProgress = true;
				getHtmlFromServer(AppConfig.shopApiUrl, keys, values, 103);
			}
		}
		else if (name.equals("chat"))
		{
			startActivity(new Intent(this, ChatActivity.class).
					putExtra("cqid", (String)args.get("cqid")).
					putExtra("root", WebActivity.class.getName()));
		}
		else if (name.equals("editor"))
		{
			// The editor is created once with a share listener and then reused. A "justtxt"
			// argument selects the photo picker; otherwise the editor opens with the "sucai" type.
			// The title arrives URL-encoded and is decoded here.
			if (editor == null)
			{
				editor = new PhotoEditLauncher(this);
				editor.setCallback(new WebShareListener(this));
			}
			if (args.get("justtxt") != null)
			{
				editor.launchPhotoPicker(((String)args.get("t")).toString(),
						URLDecoder.decode((String)args.get("title")));
			}
			else
			{
				editor.launchPhotoEdit(((String)args.get("t")).toString(), "sucai",
						URLDecoder.decode((String)args.get("title")));
			}
		}
		else if (name.equals("tel"))
		{
			DeviceUtils.dialPhone(this, (String)args.get("phone"));
		}
		else if (name.equals("login"))
		{
			// A logged-in user gets no reply here; otherwise the login flow runs with a
			// WebUserInfoListener kept for later requests.
			if (!LoginManager.isLoggedIn())
			{
				if (loginCallback == null)
					loginCallback = new WebUserInfoListener(this);
				LoginManager.getInstance().setActivity(this).setLoginCallback(loginCallback).requireLogin(null, null);
			}
		}
		else if(name.equals("onBindMobile")){//绑定成功跳转到首页
			// Records the phone binding in the user prefs, then opens the main screen and closes
			// this one.
			AppHelper.getUserPrefs().setMobileBind(true);
			Intent i=new Intent(this,MainActivity.class);
			startActivity(i);
			finish();
		}
	}
	
	void callNativeCallback(String backstr)
	{
		// Calls the page's OnNativeCall with a query-like string built from the last cmd and tag
		// plus backstr. For cmd "share", tag "a" and backstr "ok=1" the script is
		// javascript:OnNativeCall('OnNativeCallBack','cmd=share&tag=a&ok=1').
		webView.loadUrl("javascript:OnNativeCall('OnNativeCallBack','cmd=" + cmd + "&tag=" + tag + "&" + backstr + "')");
	}
	
	/**
	 * Moves through the history by step (negative values go back) and does nothing if the web view
	 * is missing or cannot move that far.
	 */
	public void gotoBack(int step)
	{
		if (null != webView)
		{
			if(webView.canGoBackOrForward(step)){
				webView.goBackOrForward(step);
			}
		}
	}
	
	@Override
	public void onCmdFromJs(String url) {
		// This single-argument form shows the URL as a long message and hands it to
		// AppHelper.loadInWebView for this web view.
		showLong(url);
		AppHelper.loadInWebView(url, webView, this);
	}
}
