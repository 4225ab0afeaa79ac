/*
 * Builds and refreshes the home screen, a drag-sortable list with a profile header, a main item
 * header and a blacklist footer, all filled from one home-page request whose reply carries the
 * item order, the page info and the message summaries. Every server call goes through
 * getHtmlFromServer with a request code, and onLoadStrSuccess or onLoadStrError branches on that
 * code. Success or failure of the home request starts a chain: config, then a device id when none
 * is stored, then push registration. Ad and splash requests are started beside it from onCreate.
 * The user's stored item order is read from user prefs under "index_seqeunce" and merged with the
 * server order on each load.
 */
package com.cylezo.ddle.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.listanim.adapter.animation.wrapper.HeaderAdapterWrapper;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.cylezo.base.PermissionActivity;
import com.cylezo.credit.credit.CommMsgActivity;
import com.cylezo.credit.credit.adapter.BriefAdapter;
import com.cylezo.ddle.ActivityController;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.chat.service.SocketService;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.noticekaipai.NoticeAlarmScheduler;
import com.cylezo.ddle.receiver.ReceiverManager;
import com.cylezo.ddle.register.LoginActivity;
import com.cylezo.ddle.request.RequestManager;
import com.cylezo.ddle.util.DeviceUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.LoginCallback;
import com.cylezo.ddle.util.LoginManager;
import com.cylezo.ddle.util.ServiceChecker;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;
import com.cylezo.ddle.util.permission.PermissionUtils;

import ren.android.ddle.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@SuppressLint("InflateParams")
public class DdleHomePageActivity extends PermissionActivity implements ActivityController
{
	View itemView;
	private CircularImageView avatarView;
	TextView registButton, briefText, lookforText;
	LinearLayout websiteLayout;
	private View headerView, footerView;
	private TextView blackBriefText;
	private TextView xycxText;
	private TextView tipsText;
	private DragSortListView listView;
	BriefAdapter listAdapter;
	/**
	 * Element 0 of the home reply's data list; its "img", "brief", "nl" and "userclick" entries
	 * drive the main item header and the logo click.
	 */
	private HashMap pageInfo;
	Animation fadeAnimation;
	TextView msgTextView, msgCountView;
	View motfLayout;
	/**
	 * Created once in onCreate, only if still null.
	 */
	private com.cylezo.ddle.chat.database.ChatMsgDao chatManager;
	View adView;
	FrameLayout adContainer;
	/**
	 * adPictureUrl is the ad's target page, taken from the ad reply in showAdView and opened when
	 * the ad image is tapped.
	 */
	String adPictureUrl, pendingText = "";
	/**
	 * Analytics event id from the ad reply, sent only when the ad image is tapped and the id is
	 * not null.
	 */
	private String adTrackId;
	private LoginCallback userStateListener;
	private ImageView noticeImage;// 通知图片
	
	/**
	 * Distinct request codes passed to getHtmlFromServer and matched in onLoadStrSuccess; from
	 * REQ_DID on they are powers of two, e.g. REQ_DID is 4 and REQ_FLASH is 512, so none collides
	 * with REQ_HOME 1 or REQ_CONFIG 2.
	 */
	private final int REQ_HOME = 1, REQ_CONFIG = 2, REQ_DID = 1 << 2, REQ_CID = 1 << 3, REQ_EDIT_UID = 1 << 4,
		REQ_WEATHER = 1 << 5, REQ_LOCATION = 1 << 6, REQ_SYNC = 1 << 7, REQ_AD = 1 << 8, REQ_FLASH = 1 << 9;
	
	boolean isSpecialDevice;// L39t 机型的图片通过 ImageLoader 回调加载
	
	/**
	 * Filled in the same index order in the home reply handler, so index i of msgTexts pairs with
	 * index i of msgCounts; each load inserts fresh entries at positions 0 to 4.
	 */
	List msgTexts = new ArrayList(), msgCounts = new ArrayList();
	/**
	 * sequenceList is the merged display order of item keys; sortKeyList holds the server's keys
	 * minus its first token, and a key's position there plus one indexes the reply's data list.
	 */
	private List sequenceList = new ArrayList(), sortKeyList = new ArrayList();
	/**
	 * Items in merged order; handed to the adapter only for logged-in users.
	 */
	ArrayList dataList = new ArrayList();
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		if(intent.hasExtra("action"))
		{
			// An "edit" action makes the login manager require login, passing this class name and
			// an empty map; any other action is only logged.
			if(intent.getStringExtra("action").equals("edit"))
			{
				Logger.debug("action-edit", "action_edit");
				LoginManager.getInstance().requireLogin(DdleHomePageActivity.class.getName(), new HashMap());
			}else{
				Logger.debug("action-edit_else", intent.getStringExtra("action"));
			}
			
		}else{
			Logger.debug("action-edit", "does not have");
		}
		
		// Whatever the intent carried, the login manager is pointed back at this activity and the
		// home page is requested again.
		LoginManager.getInstance().setActivity(this);
		loadHomePage();
		Logger.debug("onnewIntent", "onnewIntent");
	}
	
	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registered as the current controller before any view work.
		CurrentActivityHolder.getInstance().addController((ActivityController)this);
		setRevevieLocationInfo(true);
		MobclickAgent.c(this);
		setContentView(R.layout.ddle_home_page_list);
		// A substring match, so any model name containing L39t counts.
		if(Build.MODEL.contains("L39t")){
			isSpecialDevice = true;
		}
		listView = (DragSortListView)findViewById(R.id.main_listview);
		// Header and item views are inflated once here; setupListView attaches them to the list at
		// most once however often it runs.
		headerView = LayoutInflater.from(this).inflate(R.layout.shouye_dingbu_shuju, null);
		itemView = LayoutInflater.from(this).inflate(R.layout.ddle_main_item, null);
		noticeImage = (ImageView)headerView.findViewById(R.id.zone_notice);
		// The notice image shows only on the first creation after the flag is set, because the
		// flag is cleared at once; tapping it hides it.
		if(AppHelper.getDefaultPrefs().isShowNotice())
		{
			noticeImage.setVisibility(View.VISIBLE);
			noticeImage.setOnClickListener(this);
			AppHelper.getDefaultPrefs().setShowNotice(false);
		}else
		{
			noticeImage.setVisibility(View.GONE);
		}
		headerView.findViewById(R.id.tv_regist).setOnClickListener(this);
		headerView.findViewById(R.id.ll_msg).setOnClickListener(this);
		itemView.findViewById(R.id.iv_logo).setOnClickListener(this);
		
		avatarView = (CircularImageView)headerView.findViewById(R.id.iv_avatar);
		registButton = (TextView)headerView.findViewById(R.id.tv_regist);
		tipsText = (TextView)headerView.findViewById(R.id.tv_tips);
		tipsText.setVisibility(View.GONE);
		motfLayout = headerView.findViewById(R.id.ll_data_msg);
		msgTextView = (TextView)headerView.findViewById(R.id.tv_head_msg);
		msgCountView = (TextView)headerView.findViewById(R.id.tv_count);
		briefText = (TextView)headerView.findViewById(R.id.tv_brief);
		lookforText = (TextView)headerView.findViewById(R.id.tv_lookfor);
		websiteLayout = (LinearLayout)headerView.findViewById(R.id.ly_wangzhanzje);
		avatarView.setOnClickListener(this);
		websiteLayout.setOnClickListener(this);
		footerView = LayoutInflater.from(this).inflate(R.layout.y_shouy_hmd2, null);
		blackBriefText = (TextView)footerView.findViewById(R.id.black_brief);
		xycxText = (TextView)footerView.findViewById(R.id.tv_xycx_mm);
		footerView.findViewById(R.id.ic_hemd).setOnClickListener(new BlacklistButtonListener(this));
		xycxText.setOnClickListener(new BlacklistEntryListener(this));
		footerView.findViewById(R.id.tv_hmd_mm).setOnClickListener(new BlacklistLinkListener(this));
		footerView.findViewById(R.id.tv_hmd_sjxs).setOnClickListener(new HmdButtonClickListener(this));
		// Logged-out users get a login callback, reused if already built; logged-in users get the
		// notice alarm fetch scheduled instead.
		if(!LoginManager.isLoggedIn())
		{
			if(userStateListener == null)
			{
				userStateListener = new DdleHomePageListener(this);
			}
			LoginManager.getInstance().setLoginCallback(userStateListener);
		}else
		{
			NoticeAlarmScheduler.getInstance().scheduleFetch();
		}
		loadHomePage();
		startSocketService();
		if(chatManager == null)
		{
			chatManager = new com.cylezo.ddle.chat.database.ChatMsgDao(DdleHomePageActivity.this);
		}
		new Thread(new DdleHomeLoadRunnable(this)).start();
		loadAd();
		loadFlash();
	}
	
	/**
	 * 获取闪屏图片信息
	 */
	private void loadFlash()
	{
		// The stored splash version goes in the query, and the reply's "v" is compared with it in
		// the REQ_FLASH branch.
		getHtmlFromServer(AppConfig.shopApiUrl,
			"mod=Flash&v=" + AppHelper.getDefaultPrefs().getSplashVersion(),
			REQ_FLASH);
	}
	
	/**
	 * 获取广告图片信息
	 */
	private void loadAd()
	{
		getHtmlFromServer(AppConfig.apiUrl,
			"mod=ad&action=ad",
			REQ_AD);
	}
	
	/***
	 * 初始化列表
	 */
	private void setupListView()
	{
		// A new two-second fade from transparent to opaque is built on every call.
		fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeAnimation.setDuration(2000);
		
		// These count checks keep repeated calls, one per home reload, from adding the headers or
		// footer twice; headerView always ends up first and itemView second.
		if(listView.getHeaderViewsCount() == 0)
		{
			// 我的ddle界面
			listView.addHeaderView(headerView);
		}
		if(listView.getHeaderViewsCount() == 1)
		{
			// 自己的贷贷界面
			listView.addHeaderView(itemView);
		}
		if(listView.getFooterViewsCount() == 0)
		{
			// 黑名单信息
			listView.addFooterView(footerView);
		}
		
		// A fresh adapter and wrapper replace the previous ones on each call; onLoadStrSuccess
		// fills the adapter right after this method returns.
		listAdapter = new BriefAdapter(DdleHomePageActivity.this);
		HeaderAdapterWrapper wrapper = new HeaderAdapterWrapper(listAdapter);
		wrapper.setListView(listView);
		listView.setBackgroundColor(getResources().getColor(R.color.sy_chux_sfc));
		listView.setAdapter(wrapper);
		listView.setOnItemClickListener(new HomeItemClickListener(this));
		// Drag sorting by long press is wired only for logged-in users, with dropListener handling
		// the drop.
		if(AppHelper.isLoggedIn())
		{
			Logger.debug("login", "islogin");
			listView.setDragEnabled(true);
			listView.setDropListener(dropListener);
			DragSortController manager = new DragSortController(listView);
			manager.setSortEnabled(true);
			manager.setDragInitMode(DragSortController.ON_LONG_PRESS);
			listView.setFloatViewManager(manager);
			listView.setOnTouchListener(manager);
		}else
		{
			listView.setDragEnabled(false);
			Logger.debug("login", "notlogin");
		}
		refreshState();
	}
	
	private void refreshState()
	{
	}
	
	final void loadHomePage()
	{
		String[] keys = { "mod", "u_token", "appv", "aa" };
		
		String[] values = { "index_diy", AppHelper.getUserPrefs().getToken(), "52",
			"1" };
		
		getHtmlFromServer(AppConfig.apiUrl, keys, values, REQ_HOME, AppConfig.charsetUtf8);
		
	}
	
	@Override
	protected void onLoadStrSuccess(Httpbackdata data, int reqType)
	{
		// The loading dialog is dismissed for every reply, so the sync request further down can
		// show it again.
		LoadingHelper.dismissLoading();
		switch(reqType)
		{
		case REQ_HOME:
			// The register button's tag records the login state at load time, 1 for logged in and
			// 2 for logged out; onClick reads it to choose between a greeting and opening login or
			// the personal zone.
			if(LoginManager.isLoggedIn())
			{
				registButton.setTag(1);
				HttpManager.displayAvatar(AppConfig.avatarUrl
					+ data.getDataMapValueByKey("u_avatar"), avatarView);
				runOnUiThread(new GreetingUpdater(this));
			}else
			{
				registButton.setTag(2);
				avatarView.setImageDrawable(getResources().getDrawable(R.drawable.ic_ddle_toux));
				registButton.setText("注册/登录");
			}
			// The avatar URL is saved even when logged out.
			AppHelper.getUserPrefs().setUserAvatar(AppConfig.avatarUrl + data.getDataMapValueByKey("u_avatar"));
			sortKeyList.clear();
			sequenceList.clear();
			dataList.clear();
			// Token 0 of "paixukey" is skipped. Example: "x#a#b#c" gives sortKeyList [a,b,c]; a
			// stored order "c#z#a" drops z, sets topKey to c and leaves [a]; the backward loop
			// prepends only b, giving [b,a]; c then goes back on top for [c,b,a].
			List serverSortKeys = Arrays.asList(data.getDataMapValueByKey("paixukey").split("#"));
			pageInfo = (HashMap)data.getDataListArray().get(0);
			sortKeyList.addAll(serverSortKeys.subList(1, serverSortKeys.size()));
			// The stored order keeps only keys the server still sends. Its first surviving key is
			// held apart in topKey and goes back on top after the merge.
			sequenceList.addAll(Arrays.asList(AppHelper.getUserPrefs().getStringValue("index_seqeunce").split("#")));
			String topKey = null;
			if(sequenceList.size() != 0)
			{
				ArrayList staleKeys = new ArrayList();
				staleKeys.clear();
				int sequenceSize = sequenceList.size();
				for(int i = 0; i < sequenceSize; i++)
				{
					if(!sortKeyList.contains(sequenceList.get(i)))
					{
						staleKeys.add(sequenceList.get(i));
					}
				}
				sequenceList.removeAll(staleKeys);
				if(sequenceList.size() > 0)
				{
					topKey = (String)sequenceList.get(0);
					sequenceList.remove(0);
				}
			}
			// Walking the server keys from last to first and inserting each at 0 keeps new keys in
			// server order ahead of the surviving stored ones; topKey is null only when the list
			// is empty, so then the whole server order is copied as is.
			for(int i = sortKeyList.size() - 1; i >= 0; i--)
			{
				if(topKey != null)
				{
					if(!sequenceList.contains(sortKeyList.get(i)) && !topKey.equals(sortKeyList.get(i)))
					{
						sequenceList.add(0, sortKeyList.get(i));
					}
				}else
				{
					sequenceList.add(0, sortKeyList.get(i));
				}
			}
			// The isEmpty test guards get(0); the equals test keeps topKey from being added twice
			// when the stored order listed it twice in a row.
			if(topKey != null && (sequenceList.isEmpty() || !topKey.equals(sequenceList.get(0))))
			{
				sequenceList.add(0, topKey);
			}
			// Runs before items are added so the new adapter exists when setItems is called.
			setupListView();
			// Each key's position in sortKeyList plus one picks its item, since index 0 of the
			// data list is pageInfo; in the example above c maps to 3, b to 2 and a to 1.
			for(int i = 0; i < sequenceList.size(); i++)
			{
				int index = sortKeyList.indexOf(sequenceList.get(i));
				dataList.add(data.getDataListArrayByIndex(index + 1));
			}
			if(LoginManager.isLoggedIn())
			{
				listAdapter.setItems(dataList);
				listView.setSelection(scrollPosition);
			}else
			{
				// Logged out, the merged order is not used: the reply's items are taken from last
				// to first and index 0 is skipped, e.g. a list of size 4 yields items 3, 2, 1.
				ArrayList outList = new ArrayList();
				outList.clear();
				for(int i = data.getDataListArray().size(); i > 1; i--)
				{
					outList.add(data.getDataListArray().get(i - 1));
				}
				listAdapter.setItems(outList);
				listView.setSelection(scrollPosition);
			}
			
			// Config is requested only after the home reply is handled, which begins the config,
			// device id and push chain.
			loadConfig();
			blackBriefText.setText(data.getDataMapValueByKey("hmdtotle") + "位失信人员");
			msgTexts.add(0, data.getDataMapValueByKey("zx_lck_msg"));
			msgTexts.add(1, data.getDataMapValueByKey("zx_lck_msg4"));
			msgTexts.add(2, data.getDataMapValueByKey("zx_lck_msg1"));
			msgTexts.add(3, data.getDataMapValueByKey("zx_lck_msg2"));
			msgTexts.add(4, data.getDataMapValueByKey("zx_lck_msg3"));
			msgCounts.add(0, data.getDataMapValueByKey("zx_lck_sum"));
			msgCounts.add(1, data.getDataMapValueByKey("zx_lck_sum4"));
			msgCounts.add(2, data.getDataMapValueByKey("zx_lck_sum1"));
			msgCounts.add(3, data.getDataMapValueByKey("zx_lck_sum2"));
			msgCounts.add(4, data.getDataMapValueByKey("zx_lck_sum3"));
			// The message thread starts only after msgTexts and msgCounts are filled.
			startDataThread();
			if(isSpecialDevice){
				ImageLoader.getInstance().loadImage((String) pageInfo.get("img"), HttpManager.imageOptions,
						new HomeImageLoadListener(this));
			}else {
				HttpManager.displayAvatar((String) pageInfo.get("img"),
						(ImageView) itemView.findViewById(R.id.img));
			}
			
			((TextView)itemView.findViewById(R.id.brief)).setText((CharSequence)pageInfo.get("brief"));
			
			// A logged-in user with no token triggers a one-off sync behind a loading message; the
			// REQ_SYNC branch stores the returned "think_u_token".
			if(LoginManager.isLoggedIn() && TextUtils.isEmpty(AppHelper.getUserPrefs().getToken()))
			{
				String[] keys = { "mod", "action", "uid", "thinkddle" };
				String[] values = { "sync", "sync", AppHelper.getUserPrefs().getUserIdValue(), "2" };
				LoadingHelper.showLoadingWithMessage(this, "正在同步数据...");
				getHtmlFromServer(AppConfig.shopApiUrl, keys, values, REQ_SYNC);
			}
			
			break;
		case REQ_CONFIG:
			AppConfig.setConfigList(data.getDataListArray());
			checkDeviceId();// 网络请求结束后，获取did
			
			break;
		case REQ_DID:
			// The new device id is stored before registerPush reads it from prefs.
			AppHelper.getGlobalPrefs().setDeviceId(data.getDataMapValueByKey("did"));
			registerPush();
			break;
		case REQ_CID:
			break;
		case REQ_EDIT_UID:
			break;
		case REQ_WEATHER:
			break;
		case REQ_LOCATION:
			break;
		case REQ_SYNC:
			showLong("数据同步成功");
			AppHelper.getUserPrefs().setCreditUserAc(data.getDataMapValueByKey("think_u_token"));
			break;
		case REQ_AD:
			// The ad is shown only when its adkey differs from the stored one; showAdView stores
			// the new key once the overlay is added, so that ad is not shown again.
			if(!data.getDataMapValueByKey("adkey").equals(AppHelper.getDefaultPrefs().getAdId()))
			{
				Logger.debug("addGuideImage", "is addingGuideImage");
				showAdView(this, R.id.main_root_layout, R.drawable.ic_shouyguanggao, data);
			}
			break;
		case REQ_FLASH:

			// The numeric check runs first so parseInt cannot throw; e.g. stored version 3 with
			// "v" of "5" loads the image, while "3" or a non-numeric value does nothing.
			if(AvatarUrls.isNumeric(data.getDataMapValueByKey("v"))){
				if(AppHelper.getDefaultPrefs().getSplashVersion()<Integer.parseInt(data.getDataMapValueByKey("v"))) {
					ImageLoader.getInstance().loadImage(data.getDataMapValueByKey("img"),
							new AvatarSaveListener(this, data));
				}
			}
			break;
		}
	}
	
	@Override
	protected void onLoadStrError(String errorMsg, int reqType)
	{
		// Errors for any other request code are ignored, so a failed device id request ends the
		// chain before push registration.
		LoadingHelper.dismissLoading();
		// A failed step still lets the config, device id and push chain go on.
		if(reqType == REQ_HOME)
		{
			loadConfig();
		}else if(reqType == REQ_CONFIG)
		{
			checkDeviceId();
		}
	}
	
	private void showAdView(Context activity, int rootLayoutID, int imageViewID, Httpbackdata data)
	{
		FrameLayout rootLayout = null;
		// imageViewID is only checked for zero; the image view inside the ad layout is the one
		// used.
		if(rootLayoutID != 0 && imageViewID != 0)
		{
			Window window = ((Activity)activity).getWindow();
			View view = window.getDecorView().findViewById(rootLayoutID);
			if(view == null)
			{
				Logger.debug("view", "view is null");
			}else
			{
				ViewParent viewParent = view.getParent();
				Logger.debug("type", viewParent.getClass().getName().toString());
				// The overlay is added only when the root layout's parent is a FrameLayout, where
				// a later child stacks above the home content; otherwise nothing is shown and the
				// ad id stays unsaved.
				if(viewParent instanceof FrameLayout)
				{
					Logger.debug("instance", "is FrameLayout");
					rootLayout = (FrameLayout)viewParent;
					adContainer = rootLayout;
					adView = LayoutInflater.from(this).inflate(R.layout.z_guanggao, null);
					ImageView imageView = (ImageView)adView.findViewById(R.id.img_guanggao_tac);
					adPictureUrl = data.getDataMapValueByKey("picture_url");
					adTrackId = data.getDataMapValueByKey("adtongji");
					HttpManager.displayAvatar(data.getDataMapValueByKey("picture_address"), imageView);
					rootLayout.addView(adView);
					adView.findViewById(R.id.rl_ad_outside).setOnClickListener(this);
					adView.findViewById(R.id.img_guanggao_tac).setOnClickListener(this);
					adView.findViewById(R.id.img_guanggao_gb).setOnClickListener(this);
					AppHelper.getDefaultPrefs().setAdId(data.getDataMapValueByKey("adkey"));
				}
			}
		}else
		{
			Logger.debug("rootLayoutID", "0");
		}
		
	}
	
	/**
	 * Time of the last back press that showed the exit hint; starting at 0 makes the first press
	 * always show it.
	 */
	private long lastBackPressTime = 0;
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.iv_avatar:
			if(LoginManager.isLoggedIn())
			{
				startActivity(new Intent(this, MyPersonZoneActivity.class));
			}else
			{
				startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(
					"type", DdleHomePageActivity.class.getName()));
			}
			break;

		case R.id.iv_logo:
			// The logo opens the "userclick" page directly when "nl" is "0", otherwise only for
			// logged-in users; anyone else goes to login with this class name as "type".
			if(((String)pageInfo.get("nl")).equals("0"))
			{
				AppHelper.openWebPage((String)pageInfo.get("userclick"), this);
			}else if(AppHelper.isLoggedIn())
			{
				AppHelper.openWebPage((String)pageInfo.get("userclick"), this);
			}else
			{
				startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(
					"type", DdleHomePageActivity.class.getName()));
			}
			break;
		case R.id.ll_msg:
			startActivity(new Intent(DdleHomePageActivity.this, CommMsgActivity.class).putExtra("type", "friends"));
			
			break;
		case R.id.tv_regist:
			// The tag is the Integer set in the REQ_HOME branch; the cast unboxes it.
			switch((int)registButton.getTag())
			{
			case 1:
				showLong("您好!");
				break;
			case 2:
				if(LoginManager.isLoggedIn())
				{
					startActivity(new Intent(DdleHomePageActivity.this, MyPersonZoneActivity.class));
				}else
				{
					startActivity(new Intent(DdleHomePageActivity.this, LoginActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("type",
						DdleHomePageActivity.class.getName()));
				}
				break;
			}
			break;
		case R.id.zone_notice:
			noticeImage.setVisibility(View.GONE);
			break;
		// Tapping the ad image opens its target, removes the overlay and logs the tracking event
		// when an id was given.
		case R.id.img_guanggao_tac:
			AppHelper.openWebPage(adPictureUrl, this);
			adContainer.removeView(adView);
			if(adTrackId != null)
			{
				MobclickAgent.onEvent(DdleApplication.getContext(), adTrackId);
			}
			break;
		case R.id.img_guanggao_gb:
			adContainer.removeView(adView);
			break;
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Two presses within 2000 ms exit: a press at 10000 ms stores that time, and one at 11500
		// ms, 1500 ms later, clears receiver listeners, finishes and reports process end to
		// analytics.
		if(System.currentTimeMillis() - lastBackPressTime > 2000)
		{
			showLong("再次按返回键退出");
			lastBackPressTime = System.currentTimeMillis();
		}else
		{
			ReceiverManager.getInstance().clearListeners();
			finish();
			MobclickAgent.onKillProcess(DdleApplication.getContext());
		}
		
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		LoginManager.getInstance().setActivity(this);
		// The listener added here is removed in onPause, so it is registered only while this
		// activity is in front.
		ReceiverManager.getInstance().addListener(this);
		MobclickAgent.onResume(this);
		startSocketService();
		// Both flags are one-shot: each is cleared when acted on, so the avatar redraw and the
		// home reload run once per request.
		if(AppHelper.getUserPrefs().isEditAvatar())
		{
			AppHelper.getUserPrefs().setEditAvatar(false);
			HttpManager.displayAvatar(AppHelper.getUserPrefs().getAvatar(), avatarView);
		}
		if(AppHelper.getUserPrefs().isNeedRefresh())
		{
			loadHomePage();
			AppHelper.getUserPrefs().setNeedRefresh(false);
		}
		
	}
	
	private void startDataThread()
	{
		// A new thread is started on every home reload.
		new Thread(loadDataRunnable).start();
	}
	
	private int scrollPosition = 0;
	
	Runnable loadDataRunnable = new DdleHomePageMessageRunnable(this);
	Handler uiHandler = new BannerHandler(this);
	
	/**
	 * Drop handling for the drag-sort list; attached in setupListView only for logged-in users.
	 */
	private DragSortListView.DropListener dropListener = new HomeSortListener(this);
	
	@Override
	public void onStatusWithData(int status, Bundle data)
	{
	}
	
	@Override
	public void onStatus(int status)
	{
		refreshState();
	}
	
	private void loadConfig()
	{
		String[] keys = { "mod" };
		String[] values = { "config" };
		
		getHtmlFromServer(AppConfig.apiUrl, keys, values, REQ_CONFIG, AppConfig.charsetUtf8);
	}
	
	/**
	 * 如果没获取deviceId就先获取，如果有就直接注册推送
	 */
	private void checkDeviceId()
	{
		if(AppHelper.getGlobalPrefs().getDeviceId().equals(""))
		{
			requestDeviceId();
		}else
		{
			registerPush(); // did 获取到之后，进行注册推送
		}
	}
	
	/**
	 * 请求设备 did
	 */
	public void requestDeviceId(){
	    String[] keys = { "mod","action","deviceId" };
	    
	    String[] values = {"clientinfo", "getDid", DeviceUtils.getDeviceUuid() };
	    	    
	    getHtmlFromServer(AppConfig.apiUrl, keys, values,REQ_DID,AppConfig.charsetUtf8);
	}
	
	private void registerPush()
	{
		// The editUid upload needs both login checks to pass; the push client call then gets "2$"
		// plus the user id, e.g. id 42 gives "2$42", while logged-out users get the context-only
		// call.
		if(LoginManager.isLoggedIn())
		{
			if(AppHelper.isLoggedIn())
			{
				String[] keys = { "mod", "action", "did", "u_token", "puid", "nike", "ddpush" };
				
				String[] values = {
					"clientinfo",
					"editUid",
					AppHelper.getDefaultPrefs().getDeviceId(),
					AppHelper.getUserPrefs().getToken(),
					"",
					AppHelper.getUserPrefs().getNickname() + "", "2" };
				
				getHtmlFromServer(AppConfig.apiUrl, keys, values, REQ_EDIT_UID, AppConfig.charsetUtf8);
				
			}
			org.ddpush.client.demo.udp.service.b_2.a().a(getApplicationContext(), "2" + "$" + AppHelper.getUserPrefs().getUserIdValue());
		}else
		{
			org.ddpush.client.demo.udp.service.b_2.a().a(getApplicationContext());
		}
		
		// Runs in both branches, at the end of the config and device id chain.
		RequestManager.getInstance().execute();
	}
	
	@Override
	public void OnRevevieBindInfo(String clientId)
	{
		uploadClientId(clientId);
	}
	
	private void uploadClientId(String clientId){
	    // The client id is sent with the stored device id under REQ_CID, whose success branch does
	    // nothing further.
	    String[] keys = { "mod","action","clientId","did","ddpush" };
	    
	    String[] values = {"clientinfo", "editCid",clientId, AppHelper.getGlobalPrefs().getDeviceId(),"2" };
	    
	    getHtmlFromServer(AppConfig.apiUrl, keys, values,REQ_CID,AppConfig.charsetUtf8);
	}
	
	@Override
	public void OnRevevieLocationInfo(int code, double latitude, double longitude, String addr, String descript)
	{
		// Only code 0 is acted on: the coordinates are stored as strings, e.g. 31.2 becomes
		// "31.2", sent under REQ_LOCATION, and for logged-in users sent again in a query string
		// under REQ_WEATHER; neither reply is handled further.
		if(code==0){
		    String[] keys = { "mod", "action", "did", "lat", "lng", "addr" };
		    
		    String[] values = { "clientinfo", "editLoc", AppHelper.getDefaultPrefs().getDeviceId(), latitude + "", longitude + "", addr };
		    
		    AppHelper.getDefaultPrefs().setCreditLat(latitude + "");
		    AppHelper.getDefaultPrefs().setCreditLng(longitude + "");
		    Logger.debug("set ltitude", latitude + "");
		    Logger.debug("set longitude", longitude + "");
		    getHtmlFromServer(AppConfig.apiUrl, keys, values, REQ_LOCATION, AppConfig.charsetUtf8);
		    if(AppHelper.isLoggedIn())
		    {
		        getHtmlFromServer(AppConfig.apiUrl,
		        	"mod=sfweizhi&action=index&u_token=" + AppHelper.getUserPrefs().getToken() + "&lat=" + latitude + "&lng=" + longitude,
		        	REQ_WEATHER);
		    }
		}
		
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		ReceiverManager.getInstance().removeListener(this);
		MobclickAgent.onPause(this);
		LoadingHelper.dismissLoading();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	private void startSocketService()
	{
		// Started only when logged in and not already running, so the calls from both onCreate and
		// onResume are skipped while it runs.
		if(AppHelper.isLoggedIn())
		{
			if(!ServiceChecker.isServiceRunning(this, SocketService.class.getName()))
			{
				startService(new Intent(this, SocketService.class));
			}
		}
	}

	/**
	 * 将服务器返回的bitmap保存在本地，返回文件路径，失败时返回空串
	 */
	public String saveSplashBitmap(Bitmap bitmap){
		// Without the storage permission it asks for it with request code 22 and returns an empty
		// string; a null bitmap also returns empty. Otherwise it writes a JPEG at quality 70 to a
		// timestamped file in external storage and returns that file's path.
		if(PermissionUtils.hasPermissions(DdleHomePageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			if (bitmap == null) {
				showLong("bitmap 为空");
			} else {
				String path = Environment.getExternalStorageDirectory()+"/ddle_splash"+System.currentTimeMillis()+".jpg";
				File file = new File(path);
				FileOutputStream fileOutputStream = null;
				try {
					fileOutputStream = new FileOutputStream(file);
					if (bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream)) {
						fileOutputStream.flush();
						fileOutputStream.close();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (fileOutputStream != null) {
						try {
							fileOutputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				return file.getPath();
			}
		}else{
			PermissionUtils.requestPermissions(DdleHomePageActivity.this,"为了更好的使用本软件，请授权读取SD卡权限", 22,
					new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE });
		}
		return "";
	}
	
}
