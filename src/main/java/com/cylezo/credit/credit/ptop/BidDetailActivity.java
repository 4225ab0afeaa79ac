/*
 * Shows one project's detail page, loaded from the server, and routes taps to related screens. The
 * project id comes from the first non-empty of the "oid", "uid" and "obj_id" extras. onResume
 * re-requests the details with flag 101 every time the screen comes to the front. That reply fills
 * the views and stores fields (uid, qid, btnType, the phone list, image and title) that onClick
 * reads later. Chat, share, bid and the sponsor row check btnType "4" and go through LoginManager
 * instead of acting. Sharing chains two requests: flag 104, whose success sends flag 105, whose
 * reply is handed to ShareUtils.
 */
package com.cylezo.credit.credit.ptop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylezo.credit.credit.nperson.PersonZoom;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.DeviceUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.LoginCallback;
import com.cylezo.ddle.util.LoginManager;
import com.cylezo.ddle.util.ShareUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

public class BidDetailActivity extends BaseActivity {
	private ProgressBar progressBar;
	private ImageView projectImage;
	private ImageView avatarImage;
	private ImageView statusImage;
	private ImageView avatarImage1;
	private ImageView avatarImage2;
	private ImageView avatarImage3;
	private ImageView avatarImage4;
	private ImageView avatarImage5;
	private ImageView avatarImage6;
	/**
	 * The six avatar slots in display order; investor i from the reply goes into slot i.
	 */
	private ImageView[] avatarViews;
	private ImageView companyAvatarImage;
	private String bidAvatar;
	private String uid;
	private String comId;
	private String phone;
	private String qid;
	private String objectId;
	/**
	 * Empty until the detail reply arrives, so before then onClick matches neither the "0" nor the
	 * "4" branch.
	 */
	private String btnType = "";// 投标状态
	private String btnClickMsg;// 投标状态提示消息
	private String primaryObjectId;
	private String noticeText = "";
	/**
	 * Made on the first login-gated tap and reused afterwards, so the callback class picked by
	 * that first action stays for every later gated action.
	 */
	private LoginCallback actionListener;
	/**
	 * The detail reply's list of maps with "title" and "phone", turned into phoneItems.
	 */
	ArrayList contactList;
	ArrayList avatarList;// 投资人
	String imageUrl;
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z_xiangmu_detail_shouye);
		if (getIntent().hasExtra("oid")) {
			objectId = getIntent().getStringExtra("oid");
		}
		if (getIntent().hasExtra("uid") && TextUtils.isEmpty(objectId)) {
			objectId = getIntent().getStringExtra("uid");
		}
		if (getIntent().hasExtra("obj_id") && TextUtils.isEmpty(objectId)) {
			objectId = getIntent().getStringExtra("obj_id");
		}
		if (TextUtils.isEmpty(objectId)) {
			showLong("项目信息获取失败");
			finish();
		}
		initViews();
	}

	@Override
	protected void onResume() {
		// Requested on every resume, not only on create, so the page refreshes after returning
		// from the bid, login or other screens.
		super.onResume();
		requestDetail();
	}

	private void initViews() {
		bindClicks();
		projectImage = (ImageView) findViewById(R.id.img_xiangmu_tu);
		companyAvatarImage = (ImageView) findViewById(R.id.img_companyavatar);
		avatarImage = (ImageView) findViewById(R.id.img_toubr_tx);
		statusImage = (ImageView) findViewById(R.id.img_zhuangtai);

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar.setEnabled(false);
		// Makes the image's height two thirds of the screen width; for example, 1080 px wide gives
		// 720 px tall.
		projectImage.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				DeviceUtils.getScreenWidthPixels((Context) this) * 2 / 3));
		avatarImage1 = (ImageView) findViewById(R.id.img_1);
		avatarImage2 = (ImageView) findViewById(R.id.img_2);
		avatarImage3 = (ImageView) findViewById(R.id.img_3);
		avatarImage4 = (ImageView) findViewById(R.id.img_4);
		avatarImage5 = (ImageView) findViewById(R.id.img_5);
		avatarImage6 = (ImageView) findViewById(R.id.img_6);
		avatarViews = new ImageView[] { avatarImage1, avatarImage2,
				avatarImage3, avatarImage4, avatarImage5, avatarImage6 };

	}

	private void bindClicks() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.ly_toubiao).setOnClickListener(this);
		findViewById(R.id.tv_to_project_detail).setOnClickListener(this);
		findViewById(R.id.img_xiangmu_tu).setOnClickListener(this);
		findViewById(R.id.rl_faqiren).setOnClickListener(this);
		findViewById(R.id.ly_dadianhua).setOnClickListener(this);
		findViewById(R.id.ly_fenxiang).setOnClickListener(this);
		findViewById(R.id.ly_chat).setOnClickListener(this);
		findViewById(R.id.ly_xiangmuzc).setOnClickListener(this);
		findViewById(R.id.ly_dianzihet).setOnClickListener(this);
		findViewById(R.id.ly_repay_statue).setOnClickListener(this);
		findViewById(R.id.ly_chakyuanb).setOnClickListener(this);
		findViewById(R.id.ly_investor).setOnClickListener(this);
		findViewById(R.id.ly_xiangmutx).setOnClickListener(this);
		findViewById(R.id.ll_zhichi).setOnClickListener(this);

	}

	private void requestDetail() {
		LoadingHelper.showLoading(this);
		String[] keys = { "mod", "action", "obj_id", "u_token" };
		String[] values = { "p2pobjectinfo", "index", objectId,
				AppHelper.getUserPrefs().getToken() };
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 101);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata data, int flag) {
		String imgString;
		switch (flag) {
		case 101:
			// 获取投资人的头像
			avatarList = data.StringToListArray(data
					.getDataMapValueByKey("bid_avatar"));
			bidAvatar = data.getDataMapValueByKey("bid_avatar");
			// The raw value "0" keeps the avatar row as laid out. With one to five investors, that
			// many slots are filled. With six or more, all six slots are filled and img_7 to img_9
			// are shown; for example, eight investors fill six avatars plus those three views.
			if (!bidAvatar.equals("0")) {
				findViewById(R.id.ly_xiangmutx).setVisibility(View.VISIBLE);
				if (avatarList.size() > 0 && avatarList.size() < 6) {
					for (int i = 0; i < avatarList.size(); i++) {
						HttpManager.displayAvatar((String) ((HashMap) avatarList
								.get(i)).get("u_avatar"), avatarViews[i]);
					}
				} else if (avatarList.size() >= 6) {
					findViewById(R.id.img_7).setVisibility(View.VISIBLE);
					findViewById(R.id.img_8).setVisibility(View.VISIBLE);
					findViewById(R.id.img_9).setVisibility(View.VISIBLE);
					for (int i = 0; i < avatarViews.length; i++) {
						HttpManager.displayAvatar((String) ((HashMap) avatarList
								.get(i)).get("u_avatar"), avatarViews[i]);
					}
				}

			}
			// The guarantor row is shown only when the guarantor count is not "0".
			if ("0".equals(data.getDataMapValueByKey("dbrnum"))) {
				findViewById(R.id.ly_investor).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ly_investor).setVisibility(View.VISIBLE);
			}
			// Stored for onClick: "0" opens the bid screen, "4" asks for login, and any other
			// value shows btnClickMsg.
			btnType = data.getDataMapValueByKey("btntype");
			btnClickMsg = data.getDataMapValueByKey("btnclickmsg");
			((TextView) findViewById(R.id.tv_toubiao_btn)).setText(data
					.getDataMapValueByKey("btnname"));
			// The button looks active only for "0"; every other value gets coloured text on a
			// white background.
			if (btnType.equals("0")) { // 0=可以投资,4=未登录
				((TextView) findViewById(R.id.tv_toubiao_btn))
						.setTextColor(getResources().getColor(R.color.white));
				findViewById(R.id.tv_toubiao_btn)
						.setBackgroundDrawable(
								getResources()
										.getDrawable(
												R.drawable.biao_zhuangtai_fabuzhong));
			} else {
				((TextView) findViewById(R.id.tv_toubiao_btn))
						.setTextColor(getResources().getColor(R.color.hs_xiangmu));
				findViewById(R.id.tv_toubiao_btn).setBackgroundColor(
						getResources().getColor(R.color.white));
			}

			// 投资总人数
			((TextView) findViewById(R.id.tv_zcrs)).setText(
					data.getDataMapValueByKey("numberString").substring(0,
							data.getDataMapValueByKey("numberString").length()-3));
			// 总众筹次数
			((TextView) findViewById(R.id.tv_chujierlb)).setText(data
					.getDataMapValueByKey("number") + "人支持");

			// uid drives chat, the sponsor profile and the self-bid check; qid is passed to the
			// introduction screen.
			uid = data.getDataMapValueByKey("uid");
			comId = data.getDataMapValueByKey("comid");
			phone = data.getDataMapValueByKey("u_phone");
			qid = data.getDataMapValueByKey("qid");
			imgString = data.getDataMapValueByKey("img");
			// Kept so the share request can send the project image.
			imageUrl = imgString;
			HttpManager.displayAvatar(imgString, projectImage);

			// 发起人头像
			HttpManager.displayAvatar(
					data.getDataMapValueByKey("u_avatar"), avatarImage);
			// 图标
			HttpManager.displayAvatar(data.getDataMapValueByKey("hmd_img"),
					statusImage);
			// 项目状态
			setTextValue(R.id.tv_obj_statue,
					data.getDataMapValueByKey("zhuangtaiString"));
			// 发起人名称
			setTextValue(R.id.tv_toubr_mingc,
					data.getDataMapValueByKey("u_username"));

			// "0" hides the contract row. Otherwise the URL is stored as the row's tag, and
			// onClick opens it from there.
			if (data.getDataMapValueByKey("dianzihetongurlshow").equals("0")) {
				findViewById(R.id.ly_dianzihet).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ly_dianzihet).setTag(
						data.getDataMapValueByKey("dianzihetongurl"));
			}
			this.title = data.getDataMapValueByKey("title");
			setTextValue(R.id.tv_obj_title, this.title);
			// Two ideographic spaces (U+3000) act as a first-line indent.
			setTextValue(
					R.id.tv_describe,
					"\u3000\u3000" + data.getDataMapValueByKey("describe"));

			// With a term, the title is followed by the bracketed term. Both branches colour only
			// the span from 0 to title.length(), so just the title part gets txt_666.
			String expiresString = data.getDataMapValueByKey("expiresString");
			if (!TextUtils.isEmpty(expiresString)) {
				SpannableString spanText = new SpannableString(title
						+ "\u3000\u3000[标期:" + expiresString + "]");
				spanText.setSpan(
						new ForegroundColorSpan(getResources().getColor(
								R.color.txt_666)), 0, title.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				((TextView) findViewById(R.id.tv_obj_title))
						.setText(spanText);
			} else {
				SpannableString spanText = new SpannableString(title);
				spanText.setSpan(
						new ForegroundColorSpan(getResources().getColor(
								R.color.txt_666)), 0, title.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				((TextView) findViewById(R.id.tv_obj_title))
						.setText(spanText);
			}
			// 已支持
			setTextValue(R.id.tv_money,
					"" + data.getDataMapValueByKey("borrow_total"));

			setTextValue(R.id.tv_wanchengjd,
					data.getDataMapValueByKey("schedule") + "%");

			setTextValue(R.id.tv_shengyu,
					data.getDataMapValueByKey("btnString"));

			setTextValue(R.id.tv_end_day,
					data.getDataMapValueByKey("last_days"));

			setTextValue(R.id.tv_toubr_shuom,
					data.getDataMapValueByKey("jianjie"));

			setTextValue(R.id.tv_companyname, "[担保人]"
					+ data.getDataMapValueByKey("dbrnum") + "位");
			setTextValue(R.id.tv_companycnames,
					"主担保人:" + data.getDataMapValueByKey("db_name"));

			// A max of 10000 keeps two decimals of the percentage: schedule "45.67" becomes 4567.
			// The int cast truncates anything finer.
			progressBar.setMax(10000);
			progressBar.setProgress((int) (Double.parseDouble(data
					.getDataMapValueByKey("schedule")) * 100));

			// Replaces the phone list on every reply, so a refresh also refreshes the dialog
			// items.
			contactList = data.getDataListArray();
			buildPhoneList();

			if (!TextUtils.isEmpty(expiresString)) {

			}
			// Shown only when "1". No branch here hides the row again, so once shown it stays
			// visible across later refreshes.
			if (data.getDataMapValueByKey("hk_layout").equals("1")) {
				findViewById(R.id.ly_repay_statue).setVisibility(View.VISIBLE);
				findViewById(R.id.v_line).setVisibility(View.VISIBLE);
				setTextValue(R.id.tv_repay_count,
						data.getDataMapValueByKey("hk_string"));
			}
			setTextValue(R.id.tv_huankfangshi,
					data.getDataMapValueByKey("refundMethodMsg"));

			// 最下方的投标信息
			if (data.getDataMapValueByKey("ifHasPrimaryObject").equals("1")) {
				// primaryObjectId is set only in this case; the row it reveals opens that object
				// in a new instance of this activity.
				findViewById(R.id.ly_chakyuanb).setVisibility(View.VISIBLE);
				primaryObjectId = data.getDataMapValueByKey("primaryObjectId");
			}
			setTextValue(R.id.tv_pre_info,
					data.getDataMapValueByKey("primaryObjectString"));
			noticeText = data.getDataMapValueByKey("shftz");

			// Only the detail branch dismisses the loading view; the share requests never show it.
			LoadingHelper.dismissLoading();
			break;
		case 104:// 分享操作
			// The reply content of the link request goes unused; its success only triggers the
			// request for the share text, image and URL.
			requestShare();
			break;
		case 105:// 分享操作
			ShareUtils.shareOneKey(this, data.getDataMapValueByKey("title"),
					data.getDataMapValueByKey("msg"),
					data.getDataMapValueByKey("thumbUrl"),
					data.getDataMapValueByKey("url"));
			break;
		default:
			break;
		}
	}

	private void requestShare() {
		String keys[] = { "mod", "t" };
		String values[] = { "share", "qt" };
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 105);
	}

	private void buildPhoneList() {
		// One item per contact, formatted as "title:phone"; for example, {title: "A", phone:
		// "123"} becomes "A:123".
		phoneItems = new CharSequence[contactList.size()];
		for (int i = 0; i < contactList.size(); i++) {
			phoneItems[i] = (String) ((HashMap) contactList.get(i)).get("title")
					+ ":"
					+ (String) ((HashMap) contactList.get(i)).get("phone");
		}
	}

	@Override
	protected void onLoadStrError(String errorMsg, int flag) {
		// Every failed flag shows the message and dismisses the loading view.
		showLong(errorMsg);
		LoadingHelper.dismissLoading();

	}

	/**
	 * 点击电话时展示的电话列表
	 */
	CharSequence[] phoneItems = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ly_xiangmuzc:
		case R.id.ly_xiangmutx:
		case R.id.ll_zhichi:
			startActivity(new Intent(BidDetailActivity.this,
					BidPersonActivity.class).putExtra("oid", objectId));
			break;
		case R.id.ly_chat:
			// When "4" and not logged in, the callback and this activity are registered with
			// LoginManager first. requireLogin then runs in every "4" case, with this class's name
			// and an empty parameter map.
			if (btnType.equals("4")) {
				if (!LoginManager.isLoggedIn()) {
					if (actionListener == null) {
						actionListener = (new BidDetailEmptyCallbackD(this));
					}
					LoginManager.getInstance();
					LoginManager.setActivity(BidDetailActivity.this);
					LoginManager.getInstance().setLoginCallback(actionListener);

				}
				LoginManager.getInstance().requireLogin(
						BidDetailActivity.class.getName(),
						new HashMap<String, String>());
			} else {
				startActivity(new Intent(BidDetailActivity.this,
						ChatActivity.class).putExtra("cqid", "c_" + uid).putExtra("root", BidDetailActivity.class.getName()));
			}
			break;
		case R.id.ly_dianzihet:
			// Reads the URL set as the tag by the detail reply.
			AppHelper.openWebPage(v.getTag().toString(), this);
			break;
		case R.id.ly_dadianhua:
			AlertDialog.Builder builder = new AlertDialog.Builder(BidDetailActivity.this);

			builder.setTitle("电话列表");
			// phoneItems stays null until the first detail reply.
			builder.setItems(phoneItems, new BidDetailCallPhoneListener(this));
			builder.create().show();
			break;
		case R.id.ly_fenxiang:
			if (btnType.equals("4")) {
				if (!LoginManager.isLoggedIn()) {
					if (actionListener == null) {
						actionListener = (new BidDetailEmptyCallbackC(this));
					}
					LoginManager.getInstance();
					LoginManager.setActivity(BidDetailActivity.this);
					LoginManager.getInstance().setLoginCallback(actionListener);

				}
				LoginManager.getInstance().requireLogin(
						BidDetailActivity.class.getName(),
						new HashMap<String, String>());
			} else {
				// The shared link carries the project id twice, as "oid" and "obj_id".
				// URLEncoder.encode(String) uses the platform's default charset, and the request
				// itself is sent with the UTF-8 setting under flag 104.
				String keys[] = { "mod", "action", "link", "u_token", "img",
						"title" };
				String values[] = {
						"dong",
						"sharelink",
						URLEncoder.encode("http://www.share-site.example/randroid/object_item.html?"
								+ "&_ia=1&_loc_=1&credCmd=1"
								+ "&_a=ptop.BidDetailActivity" + "&oid="
								+ objectId + "&obj_id=" + objectId),
						AppHelper.getUserPrefs().getToken(), imageUrl, title };
				getHtmlFromServer(AppConfig.apiUrl, keys, values, 104,
						AppConfig.charsetUtf8);
			}
			break;

		case R.id.ly_toubiao:
			// Checked before btnType, so the owner is refused even when the button would allow a
			// bid.
			if (uid != null && uid.equals(AppHelper.getUserPrefs().getUserIdValue())) {
				showLong("不能投自己的项目");
				break;
			}
			// 0=可以投资,4=未登录
			if (btnType.equals("0")) {
				startActivity(new Intent(this, JoinBidActivity.class).putExtra(
						"oid", objectId));
				break;
			} else if (btnType.equals("4")) {
				if (!LoginManager.isLoggedIn()) {
					if (actionListener == null) {
						actionListener = (new BidDetailEmptyCallbackA(this));
					}
					LoginManager.getInstance();
					LoginManager.setActivity(BidDetailActivity.this);
					LoginManager.getInstance().setLoginCallback(actionListener);

				}
				LoginManager.getInstance().requireLogin(
						BidDetailActivity.class.getName(),
						new HashMap<String, String>());
				break;
			}
			// Reached for any btnType other than "0" and "4", showing the message sent by the
			// server.
			showLong(btnClickMsg);
			break;
		case R.id.img_xiangmu_tu:
		case R.id.tv_to_project_detail:
			startActivity(new Intent(this, BidIntroduceActivity.class)
					.putExtra("oid", objectId).putExtra("qid", qid));
			break;
		case R.id.rl_faqiren:
			if (btnType.equals("4")) {
				if (!LoginManager.isLoggedIn()) {
					if (actionListener == null) {
						actionListener = (new BidDetailEmptyCallbackB(this));
					}
					LoginManager.getInstance();
					LoginManager.setActivity(BidDetailActivity.this);
					LoginManager.getInstance().setLoginCallback(actionListener);

				}
				LoginManager.getInstance().requireLogin(
						BidDetailActivity.class.getName(),
						new HashMap<String, String>());
			} else {
				Intent personIntent = new Intent(this, PersonZoom.class);
				personIntent.putExtra("uid", uid);
				startActivity(personIntent);
			}
			break;
		case R.id.ly_investor:
			// Opens the guarantor list web page for this project in the app's web view helper.
			AppHelper.openWebPage("http://8.app-site.example/dbrlist-dbrlist?objid="
					+ objectId + "&sp=1", this);
			break;
		case R.id.ly_repay_statue:
			startActivity(new Intent(this, BidRepayListActivity.class).putExtra(
					"oid", objectId));
			break;
		case R.id.ly_chakyuanb:
			// Opens the primary object in another instance of this activity, which fetches its own
			// details on resume.
			startActivity(new Intent(this, BidDetailActivity.class).putExtra(
					"oid", primaryObjectId));
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10
				&& resultCode == Activity.RESULT_OK
				&& AppHelper.isLoggedIn()) {

		} else if (requestCode == 11
				&& resultCode == Activity.RESULT_OK
				&& AppHelper.isLoggedIn()) {

		}
	}
}
