/*
 * Shows one contest player's detail screen for the "shid" passed in the intent: it asks the API
 * for the player's details, then shows either a web page in a WebView or a list of works. Every
 * server call goes through getHtmlFromServer with its own request code, and each reply comes back
 * to onLoadStrSuccess or onLoadStrError under that code. Clicks open the comment screen, dial the
 * player, share, or vote. A successful vote shows a share prompt, and confirming that prompt sends
 * a second kind of share request. The vote button's label serves as the login state: it decides
 * whether a tap opens login or the vote dialog.
 */
package com.cylezo.ddle.ambassador.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylezo.credit.base.BaseWebActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.register.LoginActivity;
import com.cylezo.ddle.ambassador.AmbLeaveWordActivity;
import com.cylezo.ddle.ambassador.adapter.WorksAdapter;
import com.cylezo.ddle.ambassador.bean.Work;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.DeviceUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.ShareUtils;
import com.cylezo.ddle.web.WebViewHelper;

import java.util.ArrayList;

import org.obvevo.android.web.CreditWebChromeClient;
import org.obvevo.android.web.CreditWebViewCallback;
import org.obvevo.android.web.CreditWebViewClient;

import ren.android.ddle.R;

public class PlayerDetailActivity extends BaseWebActivity implements OnClickListener {

	/**
	 * 正常页面
	 */

	private WebView webView;
	/**
	 * Request codes tell the reply handlers which call a response belongs to, so each one must
	 * differ from the others in this activity.
	 */
	private final int infoRequestCode = 12;
	private final int detailRequestCode = 10;
	private final int shareRequestCode = 13;
	private final int shareLookRequestCode = 15;
	private final int voteRequestCode = 11;

	/**
	 * 作品列表
	 */
	private ListView worksList;
	/**
	 * Replaced by a new list on every detail reply rather than filled in place; the adapter is
	 * given the new list each time.
	 */
	ArrayList works = new ArrayList<Work>();
	private WorksAdapter worksAdapter;

	/**
	 * phone, avatarUrl and playerType come from the detail reply; until it arrives they are null,
	 * so a call or comment tap before then passes null on.
	 */
	private String phone;
	private String shid;
	private String avatarUrl;
	private String playerType;
	private TextView msg1View;
	private TextView msg2View;
	private TextView msg3View;
	private View shareDialogView;
	private LayoutInflater inflater;
	/**
	 * Built once and reused; it is shown after each successful vote.
	 */
	private AlertDialog shareDialog;

	@Override
	protected void onCreate (final Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		setContentView (R.layout.amb_player_detail_layout);
		initViews ();
		// Runs after initViews because initViews reads shid from the intent, and the request sends
		// it.
		requestDetail ();
	}

	// 获取选手详情
	private void requestDetail () {
		// Parameter names and values are parallel arrays, paired by index.
		final String[] names = { "mod", "action", "shid", "u_token" };
		final String[] values = { "ds_info", "infomore", shid, AppHelper.getUserPrefs ().getToken () };
		getHtmlFromServer (AppConfig.apiUrl, names, values, detailRequestCode);
	}

	private void initViews () {
		// shid is sent with the detail, vote and both share requests, and is passed to the comment
		// screen.
		shid = getIntent ().getStringExtra ("shid");
		setTextValue (R.id.tv_title, "参赛者风采");

		/**
		 * 作品列表
		 */
		worksList = (ListView) findViewById (R.id.lv_artist_works);

		/**
		 * webview
		 */
		webView = (WebView) findViewById (R.id.wb_show);
		// These clients take this activity, which receives the page callbacks overridden near the
		// end of this class.
		webView.setWebViewClient (new CreditWebViewClient (this));
		webView.setWebChromeClient (new CreditWebChromeClient (this));
		// web设置
		webView.getSettings ().setJavaScriptEnabled (true);
		// JavaScript is enabled before the interface below is added, so the page can call it.
		WebViewHelper.applySettings (webView);
		WebViewHelper.enableCaching (getApplicationContext (), webView);
		// js 接口
		final CreditWebViewCallback callback = new CreditWebViewCallback (this);
		// Exposes the callback object to page scripts under the name AppConfig.moduleName.
		webView.addJavascriptInterface (callback, AppConfig.moduleName);
		// webview download
		webView.setDownloadListener (new DownloadStartListener (this));

		// click
		findViewById (R.id.ll_back).setOnClickListener (this);
		findViewById (R.id.ll_comment).setOnClickListener (this);
		findViewById (R.id.btn_vote).setOnClickListener (this);
		findViewById (R.id.ll_share).setOnClickListener (this);
		findViewById (R.id.ll_call).setOnClickListener (this);
		// The logged-out label doubles as a flag: onClick compares the button text against it to
		// send the user to login.
		if (!AppHelper.isLoggedIn ()) {
			setVoteButton ("您未登录");
		}
		// Created empty; its real content is set in the vote branch, right after show().
		shareDialog = new Builder (this).create ();

		inflater = LayoutInflater.from (this);
		// Inflated once. Both of its buttons route back to this activity's onClick.
		shareDialogView = inflater.inflate (R.layout.dialog_sure_share, null);
		((TextView) shareDialogView.findViewById (R.id.tv_title)).setText ("信用白条形象大使");
		((TextView) shareDialogView.findViewById (R.id.tv_msg)).setText ("呼朋唤友一起为TA助威吧！~");
		((Button) shareDialogView.findViewById (R.id.btn_zc_quxiao1)).setText ("暂不告知");
		shareDialogView.findViewById (R.id.btn_zc_queding1).setOnClickListener (this);
		shareDialogView.findViewById (R.id.btn_zc_quxiao1).setOnClickListener (this);
	}

	// 載入网页地址
	private void loadPage (final String url) {
		webView.loadUrl (url);
	}

	@Override
	protected void onLoadStrSuccess (final Httpbackdata mHttpbackdata, final int requestCode) {
		switch (requestCode) {
		// Detail reply: it stores the player fields, then chooses between web view and list mode.
		case detailRequestCode:
			phone = mHttpbackdata.getDataMapValueByKey ("phone");
			avatarUrl = mHttpbackdata.getDataMapValueByKey ("u_img");
			playerType = mHttpbackdata.getDataMapValueByKey ("type");
			setTextValue (R.id.tv_artist_title, mHttpbackdata.getDataMapValueByKey ("subject"));
			works.clear ();
			works = BeanFactory.getBeanList (mHttpbackdata.getDataListArray (), Work.class);
			// A "showlist" of "0" loads the reply's "url" and hides the list; any other value, for
			// example "1", shows the list and hides the WebView.
			if (mHttpbackdata.getDataMapValueByKey ("showlist").equals ("0")) {
				loadPage (mHttpbackdata.getDataMapValueByKey ("url"));
				findViewById (R.id.lv_artist_works).setVisibility (View.GONE);
				findViewById (R.id.wb_show).setVisibility (View.VISIBLE);
			} else {
				// The first list-mode reply creates the adapter and shows the list; later replies
				// only hand it the new works.
				if (worksAdapter == null) {
					findViewById (R.id.lv_artist_works).setVisibility (View.VISIBLE);
					findViewById (R.id.wb_show).setVisibility (View.GONE);
					worksAdapter = new WorksAdapter (works, this);
					worksList.setAdapter (worksAdapter);
					worksAdapter.notifyDataSetChanged ();
				} else {
					worksAdapter.setData (works);
				}

			}
			break;
		// The share prompt appears only after the server accepts the vote.
		case voteRequestCode:
			showLong ("投票成功");
			shareDialog.show ();
			// The content view is set after show(), so the inflated view replaces the empty
			// dialog's content.
			shareDialog.getWindow ().setContentView (shareDialogView);
			break;

		case infoRequestCode:
			if (msg1View != null) {
				msg1View.setText (mHttpbackdata.getDataMapValueByKey ("msg1"));
			}
			if (msg2View != null) {
				msg2View.setText (mHttpbackdata.getDataMapValueByKey ("msg2"));
			}
			if (msg3View != null) {
				msg3View.setText (mHttpbackdata.getDataMapValueByKey ("msg3"));
			}
			break;
		// Both share codes are handled the same way; their requests differ only in the "t" value
		// sent.
		case shareRequestCode:
			ShareUtils.shareOneKey (this, mHttpbackdata.getDataMapValueByKey ("title"),
					mHttpbackdata.getDataMapValueByKey ("msg"),
					mHttpbackdata.getDataMapValueByKey ("thumbUrl"), mHttpbackdata.getDataMapValueByKey ("url"));
			break;
		case shareLookRequestCode:
			ShareUtils.shareOneKey (this, mHttpbackdata.getDataMapValueByKey ("title"),
					mHttpbackdata.getDataMapValueByKey ("msg"),
					mHttpbackdata.getDataMapValueByKey ("thumbUrl"), mHttpbackdata.getDataMapValueByKey ("url"));
			break;
		}

	}

	/**
	 * Sets the label and the grey background used when voting is not available.
	 */
	private void setVoteButton (final String text) {
		((Button) findViewById (R.id.btn_vote)).setText (text);
		findViewById (R.id.btn_vote).setBackgroundResource (R.drawable.btn_sh_toupiaobtn_false);
	}

	@Override
	protected void onLoadStrError (final String msg, final int requestCode) {
		// Errors from every request only show the message; no state is changed.
		Toast.makeText (this, msg, Toast.LENGTH_SHORT).show ();
	}

	@Override
	public void onClick (final View v) {
		switch (v.getId ()) {
		case R.id.ll_back:
			finish ();
			break;
		case R.id.ll_comment:
			final Intent intent = new Intent (this, AmbLeaveWordActivity.class);
			intent.putExtra ("shid", shid);
			intent.putExtra ("u_img", avatarUrl);
			startActivity (intent);
			break;
		case R.id.ll_call:
			DeviceUtils.callPhone (this, phone);
			break;
		case R.id.ll_share:
			requestShare ();
			break;
		case R.id.btn_vote:
			// A tap while the label reads "not logged in" starts LoginActivity with code 111; a
			// tap while it reads "vote" opens the comment dialog; any other label does nothing.
			if (((Button) findViewById (R.id.btn_vote)).getText ().equals ("您未登录")) {
				startActivityForResult (new Intent (this, LoginActivity.class), 111);
			} else if (((Button) findViewById (R.id.btn_vote)).getText ().equals ("投票")) {
				showAppraiseDialog ();
			}
			break;
		// Confirming the share prompt sends the share-look request and closes the prompt.
		case R.id.btn_zc_queding1:
			requestShareLook ();
			shareDialog.dismiss ();
			break;
		case R.id.btn_zc_quxiao1:
			shareDialog.dismiss ();
			break;
		}
	}

	/**
	 * Sent as the "txt" parameter of the vote, with whatever value it holds when submitVote runs.
	 */
	String commentText;

	/**
	 * Checks login again at submit time; if logged out it only shows a message and sends nothing.
	 */
	final void submitVote () {
		if (AppHelper.isLoggedIn ()) {
			final String[] names = { "mod", "action", "shid", "u_token", "txt" };
			final String[] values = { "ds_bid", "index", shid, AppHelper.getUserPrefs ().getToken (), commentText };
			getHtmlFromServer (AppConfig.apiUrl, names, values, voteRequestCode);
		} else {
			showLong ("登录后才能投票");
		}
	}

	/**
	 * 分享选手风采
	 */
	private void requestShare () {
		// Sends t=dszm; requestShareLook below differs only in sending dszmlook.
		final String[] names = { "mod", "t", "id" };
		final String[] values = { "share", "dszm", shid };
		getHtmlFromServer (AppConfig.apiUrl, names, values, shareRequestCode);
	}

	/**
	 * 分享选手风采
	 */
	private void requestShareLook () {
		final String[] names = { "mod", "t", "id" };
		final String[] values = { "share", "dszmlook", shid };
		getHtmlFromServer (AppConfig.apiUrl, names, values, shareLookRequestCode);
	}

	/**
	 * 支持某个选手
	 */
	private void showAppraiseDialog () {
		// A new dialog is built on each tap; the confirm listener receives the input field and the
		// dialog.
		final Dialog dialog = new Dialog (this, R.style.dialog_money);
		final View view = View.inflate (this, R.layout.amb_appraise_popup, null);
		dialog.setContentView (view);
		dialog.show ();
		final Button btn_confirm = (Button) view.findViewById (R.id.btn_shuhqued);
		final Button btn_cancel = (Button) view.findViewById (R.id.btn_shuhqux);
		((TextView) view.findViewById (R.id.pop_title)).setText ("赞美");
		final EditText et_comment = (EditText) view.findViewById (R.id.et_duizzpingl);
		btn_confirm.setOnClickListener (new ConfirmEditListener (this, et_comment, dialog));
		btn_cancel.setOnClickListener (new CancelPlayerDialogListener (this, dialog));
	}

	/**
	 * Left empty so calls from the base class do not change this screen's title or back button.
	 */
	@Override
	public void setTitle (final String titleName) {

	}

	@Override
	public void setBackButtonName (final String btnName) {

	}

	@SuppressLint ("NewApi")
	@Override
	protected void onActivityResult (final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult (requestCode, resultCode, data);
		// Any OK result, whatever its request code, restores the vote label and its normal
		// background.
		if (resultCode == Activity.RESULT_OK) {
			((Button) findViewById (R.id.btn_vote)).setText ("投票");
			// View.setBackground needs API 16, hence the NewApi suppression above.
			findViewById (R.id.btn_vote).setBackground (getResources ().getDrawable (R.drawable.selsctor_sh_toupiao));
		}
	}

	// ----- ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓以下为web相关↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓------

	@Override
	public boolean onKeyDown (final int keyCode, final KeyEvent event) {
		// Back first steps through the WebView's history; only when there is none does the
		// activity handle the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack ()) { // webView是你要覆盖的网页控件
			webView.goBack (); // goBack()表示返回webView的上一级页面
			return true;
		}
		return super.onKeyDown (keyCode, event);
	}

	@Override
	public void onWebError (final String msg) {

	}

	@Override
	public void onPageStarted () {

	}

	@Override
	public void onPageFinished (final String url) {

	}

	@Override
	public void onCmdFromJs (final String data) {
		// The JS command is shown to the user and then handed to AppHelper with this WebView.
		showLong (data);
		AppHelper.loadInWebView (data, webView, this);
	}

	// -----↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑以上为web相关↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑------

}
