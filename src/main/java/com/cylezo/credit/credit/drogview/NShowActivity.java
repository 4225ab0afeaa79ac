/*
 * Shows one company's page: a header with name, address, like and follow counts, avatar and
 * background image, above a pull-to-refresh list of its posts. Each request sends the cqid from
 * the intent, the user's token and a service code that onLoadStrSuccess switches on. Code 10 fills
 * the header and a new adapter, 14 appends a page, 11 and 13 confirm a like or follow and reload,
 * and 12 reloads and then asks for share data handled as 15. The refreshing flag is shared with
 * the list listeners, and companyText, maxY and alphaBg with NShowTouchListener.
 */
package com.cylezo.credit.credit.drogview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.credit.TakeMessageActivity;
import com.cylezo.credit.credit.adapter.MixedContentAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.ShareUtils;

import java.net.URLEncoder;

import ren.android.ddle.R;

public class NShowActivity extends BaseActivity {

	private String cqid;
	private String avatarUrl;
	private String companyName;
	private String phone;
	PullToRefreshListView listView;
	private LinearLayout headView;
	private ImageView bgImage;
	private TextView nameText;
	private TextView addressText;
	private MixedContentAdapter adapter;
	private TextView zanText;
	private TextView followText;
	
	/**
	 * The refresh and last-item listeners set this to true before sending a request, and both
	 * reply callbacks clear it, so no second pull or end-of-list request goes out while one is
	 * pending.
	 */
	Boolean refreshing;
	/**
	 * Sent as "n" by loadMore, reset to 1 by each detail load and raised only when a page arrives.
	 * For example, the first load-more after a detail load sends n=1 and success makes it 2; a
	 * failed page is requested again with the same number.
	 */
	private int page;			//上拉加载更多
	
	private ImageView blueShowImage;
	private String showName = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_n_show_company_activty_new);
		if(!getIntent().hasExtra("cqid")) {
			finish();
		} else {
			cqid = getIntent().getExtras().getString("cqid");
		}
		// A "uid" extra, when present, overrides "cqid". cqid must be set before initViews, which
		// compares it with the signed-in user id, and before loadDetail, which sends it.
		if (getIntent().hasExtra("uid")) {
			cqid = getIntent().getStringExtra("uid");
		}
		refreshing = false;
		page = 1;
		initViews();
		loadDetail();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new extras; views are kept, and only
		// cqid, the flag and the page are reset before reloading.
		setIntent(intent);
		cqid = getIntent().getExtras().getString("cqid");
		refreshing = false;
		page = 1;
		loadDetail();
	}
	
	private void initViews() {
		findViewById(R.id.ll_back).setOnClickListener(this);
		
		if(AppHelper.getDefaultPrefs().getUserId().equals(cqid)){
			findViewById(R.id.tv_to_edit).setVisibility(View.GONE);
		} else {
			findViewById(R.id.tv_to_edit).setVisibility(View.GONE);
		}
		
		alphaBg = findViewById(R.id.alpha_bg);
		findViewById(R.id.tv_to_edit).setOnClickListener(this);
		findViewById(R.id.btn_dadianhua_qiye).setOnClickListener(this);
		findViewById(R.id.btn_to_message_n).setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.xListView);
		headView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.credit_n_company_show_head, null);
		bgImage = (ImageView) headView.findViewById(R.id.background_img_blue);
		blueShowImage = (ImageView) headView.findViewById(R.id.background_img_blue_show);
		nameText = (TextView) headView.findViewById(R.id.textView1);
		addressText = (TextView) headView.findViewById(R.id.textView2);
		zanText = (TextView) headView.findViewById(R.id.tv_new_head_zan);
		followText = (TextView) headView.findViewById(R.id.tv_guanzhu);
		headView.findViewById(R.id.img_head_guanzhu).setOnClickListener(this);
		headView.findViewById(R.id.img_head_zan).setOnClickListener(this);
		headView.findViewById(R.id.btn_dianzan_qiye)
				.setOnClickListener(this);
		headView.findViewById(R.id.btn_zhuanfa_qiye)
				.setOnClickListener(this);
		companyText = (TextView) headView.findViewById(R.id.tv_company);
		// The header goes into the inner ListView, so it scrolls with the posts, and its clickable
		// views report to this activity's onClick.
		listView.getRefreshableView().addHeaderView(headView);
		// Only pull-down is enabled; further pages come from the last-item listener instead.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new NShowRefreshListener(this));
		listView.setOnLastItemVisibleListener(new NShowLastItemListener(this));
		listView.getRefreshableView().setOnTouchListener(new NShowTouchListener(this));
		
	}
	
	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
		return super.onWindowStartingActionMode(callback);
	}

	final void loadDetail() {
		String[] keys = { "mod", "action", "userid", "u_token", "info" };
		String[] values = { "sucai", "index", cqid, AppHelper.getUserPrefs().getToken(), "1" };
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 10);
		LoadingHelper.showLoadingFromRoot(this);
	}
	
	private void loadShareInfo() {
		String[] keys = { "mod", "action", "userid", "u_token", "info" };
		String[] values = { "sucai", "index", cqid, AppHelper.getUserPrefs().getToken(), "1" };
		// Uses the same parameters as loadDetail but with code 15 and the UTF-8 charset, so the
		// reply is used only to build the share.
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 15,AppConfig.charsetUtf8);
	}

	final void loadMore(){
		String[] keys = { "mod", "action", "userid", "u_token", "info", "n" };
		String[] values = { "sucai", "getlist", cqid, AppHelper.getUserPrefs().getToken(), "1", page + "" };
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 14);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata result, int serviceCode) {
		// Runs before the switch so a pending pull or load-more ends whatever the service code.
		if(refreshing){
			listView.onRefreshComplete();
			refreshing = false;
		}
		switch (serviceCode) {
		case 10:
			showName = result.getDataMapValueByKey("showname");
			page = 1;
			setTextValue(R.id.tv_title, "" + result.getDataMapValueByKey("showname"));
			phone = result.getDataMapValueByKey("cphone");
			companyName = result.getDataMapValueByKey("cname");
			// The prefixed avatar URL, companyName and phone are kept for the share request and
			// the dial button.
			avatarUrl = AppConfig.avatarUrl + result.getDataMapValueByKey("avatar");
			nameText.setText(companyName);
			addressText.setText(result.getDataMapValueByKey("caddress"));
			setTextValue(R.id.tv_qiy_dadianh_share, result.getDataMapValueByKey("vnum"));
			zanText.setText(result.getDataMapValueByKey("znum"));
			followText.setText(result.getDataMapValueByKey("vnum"));
			com.cylezo.ddle.image.HttpManager.displayAvatar(result.getDataMapValueByKey("avatar"),
					(ImageView) headView.findViewById(R.id.user_avatar));
			com.cylezo.ddle.image.HttpManager.displayImage(result.getDataMapValueByKey("bgimg"), bgImage);
			// A new adapter replaces the old one and drops any pages appended by case 14, which is
			// why page is reset to 1 above.
			adapter = new MixedContentAdapter(this, result.getDataListArray(), result.getDataMapValueByKey("imgpre"), showName);
			listView.setAdapter(adapter);
			LoadingHelper.dismissLoading();
			break;
			
		case 11:
			showLong("赞成功");
			LoadingHelper.dismissLoading();
			loadDetail();
			break;
			
		// Once the share link is posted, the page reloads and loadShareInfo fetches the data that
		// case 15 passes to ShareUtils.
		case 12://分享链接
			LoadingHelper.dismissLoading();
			loadDetail();
			loadShareInfo();
			break;
			
		case 13:
			showLong("关注成功");
			LoadingHelper.dismissLoading();
			loadDetail();
			break;
			
		case 14:
			page ++;
			adapter.addItems(result.getDataListArray());
			break;
			
		case 15:
			ShareUtils.shareOneKey(NShowActivity.this, result.getDataMapValueByKey("cname"), result.getDataMapValueByKey("cinfo"), 
					AppConfig.avatarUrl + result.getDataMapValueByKey("avatar"), 
					"http://www.company.example/rAndroid/company.html?uid="+cqid+"&cqid="+cqid+"&credCmd=1&_a=drogview.activity.NShowActivity");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onLoadStrError(String result, int serviceCode) {
		if(refreshing){
			listView.onRefreshComplete();
			refreshing = false;
		}
		showLong(result);
		LoadingHelper.dismissLoading();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.img_head_zan:
			zan();
			break;
		case R.id.img_head_guanzhu:
			String[] careKeys = { "mod", "action", "id", "u_token" };
			String[] careValues = { "dong", "care", cqid, AppHelper.getUserPrefs().getToken() };
			getHtmlFromServer(AppConfig.apiUrl, careKeys, careValues, 13);
			LoadingHelper.showLoadingFromRoot(this);
			break;
		case R.id.btn_dianzan_qiye:
			
			startActivity(new Intent(this, TakeMessageActivity.class).putExtra("cqid", cqid));
			
			break;
		case R.id.btn_zhuanfa_qiye:
			String[] shareKeys = { "mod", "action", "link", "u_token", "img", "title" };
			// The link is URL-encoded because it is itself a query value; it differs from the case
			// 15 link by the extra _loc_=1 parameter.
			String[] shareValues = { "dong", "sharelink", URLEncoder.encode("http://www.company.example/rAndroid/company.html?uid="+cqid+"&cqid="+cqid+"&credCmd=1&_loc_=1&_a=drogview.activity.NShowActivity"),
					AppHelper.getUserPrefs().getToken(), avatarUrl, companyName };
			getHtmlFromServer(AppConfig.apiUrl, shareKeys, shareValues, 12,AppConfig.charsetUtf8);
			
			break;
		case R.id.tv_to_edit:
			showLong("MainFragmentActivity");
			break;
		case R.id.btn_to_message_n:
			// The chat peer id is cqid with a "b_" prefix, and the root extra carries this class's
			// name.
			startActivity(new Intent(this, ChatActivity.class).putExtra("cqid", "b_" + cqid).putExtra("root", NShowActivity.class.getName()));
			break;
		case R.id.btn_dadianhua_qiye:
			AppHelper.dialPhone((Context) this,phone);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Like request; case 11 answers it by reloading the details so the new like count shows.
	 */
	private void zan() {
		String[] keys = { "mod", "action", "id", "u_token" };
		String[] values = { "dong", "zan", cqid, AppHelper.getUserPrefs().getToken() };
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 11);
		LoadingHelper.showLoadingFromRoot(this);
	}

	/**
	 * Used by NShowTouchListener: companyText is the header view it tracks, maxY is the largest
	 * window y it has seen (0 at start), and alphaBg is the view it fades.
	 */
	TextView companyText;
	int maxY;
	View alphaBg;


}
