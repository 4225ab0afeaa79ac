/*
 * Runs a hall screen for a live auction game. On setup it fetches the hall list (request 26),
 * picks a starting hall and configures a DdleGameController with that hall's price range before
 * joining. HTTP replies reach onHttpResult by request code: 101 loads the current jackpot's store
 * and goods, 102 appends more store goods, and 104 fills the advert rotation. Game events come
 * back through listener objects built with this fragment, which call showGoodsInfo,
 * updateCountdown, handleWinnerInfo and showTip. Panels are switched by updateViewState, and
 * fields such as jackpotId, storeId, goodsId and currentDatingIndex carry state between these
 * steps.
 */
package com.cylezo.ddle.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.activity.DatingSelectCallback;
import com.cylezo.ddle.activity.SelectDatingActivity;
import com.cylezo.ddle.activity.StoreActivity;
import com.cylezo.ddle.adapter.HomeGoodsAdapter;
import com.cylezo.ddle.bean.Advertisement;
import com.cylezo.ddle.game.GameActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.AlertCallback;
import com.cylezo.ddle.util.AlertLauncher;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.LoginCallback;
import com.cylezo.ddle.util.LoginManager;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.NumberUtils;

import app.drabelio.game.DdleGameController;

import ren.android.ddle.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FragmentOne extends BaseFragment implements View.OnClickListener {
	public static String TAG = FragmentOne.class.getName();
	ImageView qiangButton;
	TextView qiangCountdown;
	private View headerView;
	private TextView tvCountdown;
	PullToRefreshGridView gridView;
	HomeGoodsAdapter goodsAdapter;
	TextView tvMsgShow;
	private RelativeLayout layoutMsgRefresh;
	private TextView tvMsgRefresh;
	private RelativeLayout advertLayout;
	private SimpleDraweeView bgClickImage;
	private TextView reloadButton;
	private Httpbackdata storeData;
	private AnimationDrawable loadingAnim;
	private RelativeLayout loadNextLayout;
	private boolean isRequesting = false;
	/**
	 * Sent as the n parameter of request 102. It is reset to 0 for each new goods item and
	 * incremented after each page result.
	 */
	private int storeGoodsPage = 0;
	private TextView tvGoodsName;
	private LinearLayout winnerLayout;
	private TextView tvWinnerName;
	Boolean isRefreshing = false;
	private ImageView avatarImage;
	DdleGameController gameController;
	RelativeLayout gameStatusLayout;
	boolean isStatusHidden = false;
	/**
	 * Indexed by tipCode in showTip. Index 0 is empty because code 0 takes the toast path and
	 * never reads this array.
	 */
	private String[] tipMessages = { "", "您还有商品未处理", "您的积分不符合竞拍条件", "五小时之内不能重复中奖",
			"您还没有登录请先登录", "活动即将开始", "您还没有通过手机验证" };
	private String[] tipButtons = { "", "去处理", "确定", "知道了", "去登陆", "知道了", "去验证" };
	boolean isWaitingGame = false;
	protected boolean isDialogShowing = false;
	/**
	 * Set from the game's goods data in showGoodsInfo. While it is empty, loadGoodsInfo sends
	 * nothing.
	 */
	String jackpotId = "";
	private String goodsId = "";
	private String price = "";
	private String[] jiayouTexts;
	TextView toastText;
	private Toast toast;
	private String storeId = "";
	private boolean isPriceReported = false;
	/**
	 * Raw hall maps from request 26. Entries are read by the keys name, price and eprice.
	 */
	private ArrayList datingList = new ArrayList();
	/**
	 * Hall to enter first. It comes from the activity's dating id, or from the userin field of the
	 * hall reply when it is still 0.
	 */
	private int initialDatingIndex = 0;
	/**
	 * Stays -1 until switchDating runs. The reload buttons use it to choose between refetching the
	 * hall list and re-entering the current hall.
	 */
	int currentDatingIndex = -1;
	private AlertCallback dialogListener;
	private DatingSelectCallback datingCallback;
	private LoginCallback loginCallback;
	private ImageView kaipaiImage;
	private AlertLauncher dialogHelper;
	/**
	 * Compared in onResume against the logged-in user, so a different user reloads the halls.
	 */
	private String lastUserId = "";
	private boolean hasAdvert = false;
	// one advert request per hall load: a failed one shows the error panel (state 30), which must not ask again
	private boolean advertRequested = false;
	ArrayList advertList = new ArrayList();
	private int advertNum = 0;
	int advertTime = 0;

	Handler advertHandler = new FragmentOneAdHandler(this);
	/**
	 * Position in advertList of the image that is shown and that is opened on click.
	 */
	int advertIndex = 0;
	private Runnable refreshTask = new EmptyRunnable(this);

	@Override
	public void initView() {
		getRootLayout().addView(
				getInflater().inflate(R.layout.main_fragment_one, null),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		// A non-empty dating id from the hosting GameActivity fixes the starting hall index.
		if (!TextUtils.isEmpty(((GameActivity) getActivity()).getDatingId())) {
			initialDatingIndex = NumberUtils.parseIntSafe(((GameActivity) 
					getActivity()).getDatingId());
		}
		if (loginCallback == null) {
			loginCallback = new FragmentOneJsBridge(this);
		}
		// Created before loadDatingList runs, because loadDatingList stops and disconnects the
		// controller when it is non-null.
		gameController = new DdleGameController();
		gameController.setListener(new FragmentOneGameListener(this));

		if (LoginManager.isLoggedIn()) {
			lastUserId = AppHelper.getUserPrefs().getUserIdValue();
		}
		initDialogListener();
		initDatingCallback();
		this.setNetInfoEnabled(true);
		bindViews();
		loadDatingList();
		// showDialog uses this helper, so tips that open dialogs need initView to have finished.
		dialogHelper = new AlertLauncher(getActivity());
	}

	private void loadAdvert() {
		// Set before sending, so later updateViewState(30) calls do not repeat the request while
		// it is pending or after it fails.
		advertRequested = true;
		sendRequest(AppConfig.getApiUrl(), new String[] { "mod", "action",
				"price" }, new String[] { "adver", "index", "200" }, 104);
	}

	private void initDialogListener() {
		dialogListener = new AlertResultListener(this);
	}

	@Override
	public void OnRevevieNetInfoMessage(boolean isConnect) {
		if (!isConnect) {
			showCenterText("网络连接失败，请修改后刷新", 35);
		}
	}

	final void loadDatingList() {
		// Cleared so the error panel of this new load may request adverts once more.
		advertRequested = false;

		showCenterText("初始化开拍大厅", 35);
		// The running game connection is dropped before the hall list is refetched. switchDating
		// restarts it when the reply arrives.
		if (gameController != null) {
			gameController.stopListening();
			gameController.disconnect();
		}
		// The user credential is sent as uc when logged in, otherwise an empty string.
		String uc = LoginManager.isLoggedIn() ? AppHelper.getUserPrefs()
				.getUserCred() : "";
		sendRequest(AppConfig.getApiUrl(), new String[] {
				"mod", "uc" }, new String[] {
				"dating", uc }, 26);
	}

	void switchDating(int datingIndex,
			boolean reloadCurrentDating) {
		// Each showErrorMessage call also switches to the state 30 panel, so this panel shows
		// while the hall is checked.
		showErrorMessage("初始化");
		currentDatingIndex = datingIndex;
		if (datingList == null || datingList.size() == 0) {
			showErrorMessage("初始化大厅失败,请刷新");
		} else if (datingList.size() < datingIndex + 1) {
			showErrorMessage("初始化大厅失败,请刷新");
		} else if (datingList.size() < 2) {
			showErrorMessage("初始化大厅失败,请刷新");
		} else {
			// A hall map without eprice cannot yield a range name, so it is rejected.
			if (!((HashMap) datingList.get(datingIndex)).containsKey("eprice")) {
				showErrorMessage("初始化大厅失败,请刷新");
				return;
			}
			setTextById(R.id.tv_head_dating,
					(String) ((HashMap) datingList.get(datingIndex))
							.get("name"));
			setTextById(R.id.tv_dating_name,
					(String) ((HashMap) datingList.get(datingIndex))
							.get("name"));
			// For price "10" and eprice "0" this gives "ddle-10". For price "10" and eprice "50"
			// it gives "ddle-10-50".
			String rangeName = "";
			if ((((String) ((HashMap) datingList.get(datingIndex)).get("eprice"))
					.equals("0"))) {
				rangeName = "ddle-"
						+ (String) ((HashMap) datingList.get(datingIndex))
								.get("price");
			} else {
				rangeName = "ddle-"
						+ (String) ((HashMap) datingList.get(datingIndex))
								.get("price")
						+ "-"
						+ (String) ((HashMap) datingList.get(datingIndex))
								.get("eprice");
			}

			if (gameController != null) {
				// With the second example the parameters become "cpq=10&rn=ddle-10-50".
				gameController
						.applyParams("cpq="
								+ (String) ((HashMap) datingList
										.get(datingIndex)).get("price")
								+ "&rn=" + rangeName);
				// Listening stops before either path, so events from the old hall are not handled
				// while switching.
				gameController.stopListening();
				// A reload rejoins over the current connection. Entering a hall instead
				// disconnects and starts the game again.
				if (reloadCurrentDating) {
					showErrorMessage("正在切换到"
							+ (String) ((HashMap) datingList
									.get(datingIndex)).get("name"));
					gameController.rejoin();
				} else {
					showErrorMessage("正在进入"
							+ (String) ((HashMap) datingList
									.get(datingIndex)).get("name"));
					gameController.disconnect();
					gameController.resumeGame();
				}
			}
		}
	}

	void showTip(int tipCode) {
		// The analytics event "qiang" plus the hall price is sent at most once per goods item.
		// showGoodsInfo clears the flag.
		if (!isPriceReported
				&& datingList != null
				&& datingList.get(currentDatingIndex) != null
				&& ((HashMap) datingList.get(currentDatingIndex)).get("price") != null) {
			MobclickAgent.onEvent(DdleApplication.getContext(),
					"qiang" + (String) ((HashMap) datingList
							.get(currentDatingIndex)).get("price"));
			isPriceReported = true;
		}
		// tipCode 0 shows a cheer toast and tipCode 30 scrolls to the top and refreshes the logo. Any
		// other tipCode indexes tipMessages and tipButtons, so it must be 1 to 6, and tipCode + 10 becomes
		// the dialog request code.
		if (tipCode == 0) {
			// The toast is built once, so its position is taken from kaipaiImage's location at the
			// first call only.
			if (toast == null) {
				int[] location = new int[2];
				// Screen location is read when the toast is first built, so kaipaiImage should be
				// laid out by then.
				kaipaiImage.getLocationOnScreen(location);
				int x = location[0];
				toast = new Toast(getActivity());
				View toastView = LayoutInflater.from(getActivity()).inflate(
						R.layout.toast_jiayou, null);
				toastText = (TextView) toastView.findViewById(R.id.tv_toast);
				toast.setView(toastView);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.RIGHT, x - 20, kaipaiImage.getHeight() - 50);
			}
			// Math.random() is in [0,1), and the cast floors it. With 3 texts the index is 0, 1 or
			// 2. jiayouTexts is filled from the hall reply.
			toastText.setText(jiayouTexts[(int) (Math.random() * jiayouTexts.length)]);
			toast.show();
		} else {
			if (tipCode == 30) {
				showToast("继续！");
				gridView.getRefreshableView()
						.smoothScrollToPositionFromTop(0, 0, 0);
				gameController.refreshLogo(jackpotId);
				return;
			}
			// While the flag is set, further dialog tips are dropped.
			if (isDialogShowing) {
				return;
			}
			isDialogShowing = true;
			if (tipCode == 4) {
				// For example, tipCode 4 shows a two-button dialog with request code 14.
				showDialog("点点乐提示", tipMessages[tipCode], "去登陆", "取消", tipCode + 10,
						tipCode + 10);
			} else if (tipCode == 6) {
				showDialog("点点乐提示", tipMessages[tipCode], "去验证", "取消", tipCode + 10,
						tipCode + 10);
			} else if (tipCode == 1) {
				showDialog("点点乐提示", tipMessages[tipCode], "去处理", "取消", tipCode + 10,
						tipCode + 10);
			} else if (tipCode == 2) {
				// Adds the current hall price and the user's credit to the message, with only one
				// button.
				showDialog("点点乐提示", tipMessages[tipCode] + "[当前为"
						+ this.price + "元区,您的积分为" + AppHelper.getUserPrefs().getUserCred() + "]", "知道了",
						"", tipCode + 10, tipCode + 10);
			} else {
				showDialog("点点乐提示", tipMessages[tipCode], "知道了", "", tipCode + 10,
						tipCode + 10);
			}
		}
	}

	/** Shows a two-button dialog (style 2) when a right button text is given, else a one-button dialog (style 1). */
	public void showDialog(String title, String message, String buttonLeft,
			String buttonRight, int requestCode, int tag) {
		// The callback is set on every show, so results from any tip go to dialogListener.
		dialogHelper.setCallback(dialogListener);
		if (buttonRight != null && !buttonRight.equals("")) {
			dialogHelper.show(requestCode, null, 2,
					new String[] { title, message, buttonLeft, buttonRight });
		} else {
			dialogHelper.show(requestCode, null, 1,
					new String[] { title, message, buttonLeft, buttonRight });
		}
	}

	@Override
	public void initData() {
		// Runs the resume check, which reloads halls only when the user has changed since the last
		// check.
		onResume();
	}

	private void openDatingSelector() {

		if (datingList == null) {
			showToast("获取大厅失败");
		} else if (datingList.size() < 2) {
			showToast("获取大厅失败");
		} else {
			String[] datingNames = new String[datingList.size()];
			for (int i = 0; i < datingNames.length; i++) {
				datingNames[i] = (String) ((HashMap) datingList.get(i))
						.get("name");
			}
			// The selector gets the callback and the hall list through static setters before it
			// starts.
			SelectDatingActivity.setDatingSelection(datingCallback);
			SelectDatingActivity.setDatingList(datingList);
			startActivity(new Intent(getActivity(), SelectDatingActivity.class));
		}
	}

	private void bindViews() {
		findView(R.id.iv_back).setOnClickListener(this);
		findView(R.id.iv_pop).setOnClickListener(this);

		bgClickImage = (SimpleDraweeView) findView(R.id.rl_bg_click);
		gameStatusLayout = (RelativeLayout) findView(R.id.rl_game_statue);
		gameStatusLayout.setClickable(true);
		gameStatusLayout.setOnClickListener(this);
		findView(R.id.img_main_page).setOnClickListener(this);
		findView(R.id.shou_tub).setOnClickListener(this);
		gridView = (PullToRefreshGridView) findView(R.id.gv_main);
		goodsAdapter = new HomeGoodsAdapter(getActivity());
		tvMsgShow = (TextView) findView(R.id.tv_msg_show);
		layoutMsgRefresh = (RelativeLayout) findView(R.id.l_msg_shuaxin);
		tvMsgRefresh = (TextView) findView(R.id.tv_msg_shuaxin);
		reloadButton = ((TextView) findView(R.id.reload_btn_n));
		this.advertLayout = (RelativeLayout) this.findView(R.id.rl_adver);
		this.findView(R.id.rl_bg_click).setOnClickListener(this);
		tvCountdown = (TextView) this.findView(R.id.tv_djs);
		reloadButton.setClickable(true);
		reloadButton.setOnClickListener(this);
		winnerLayout = (LinearLayout) findView(R.id.zj_show_ll);
		tvWinnerName = (TextView) findView(R.id.tv_zhongjiangdymc);
		tvGoodsName = ((TextView) findView(R.id.tv_pop_goods_name));
		findView(R.id.rl_change_dating).setOnClickListener(this);
		gridView.setAdapter(goodsAdapter);
		// Only pulling from the end of the grid triggers the refresh listener.
		gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		gridView.setOnItemClickListener(new ShopListItemClickListener(this));
		gridView.setOnRefreshListener(new FragmentOneRefreshListener(this));
		// The adapter's header view holds the store button, qiang button, countdown, kaipai image
		// and avatar, so they are looked up there and not in the root.
		headerView = goodsAdapter.getHeaderView();
		headerView.findViewById(R.id.btn_goto_store).setOnClickListener(
				FragmentOne.this);
		qiangButton = (ImageView) (headerView.findViewById(R.id.btn_qiang));
		qiangCountdown = (TextView) (headerView.findViewById(R.id.btn_qiang_djs));
		kaipaiImage = (ImageView) this.headerView
				.findViewById(R.id.img_kaipai);
		kaipaiImage.setOnClickListener(this);
		avatarImage = (ImageView) headerView.findViewById(R.id.img_touxiang);
		qiangButton.setOnClickListener(FragmentOne.this);
		loadNextLayout = (RelativeLayout) this
				.findView(R.id.rl_load_next_store);
		// The image's drawable must be an AnimationDrawable for this cast to succeed.
		loadingAnim = ((AnimationDrawable) ((ImageView) this
				.findView(R.id.imageView)).getDrawable());
		gridView.setOnScrollListener(new FragmentOneScrollListener(
				FragmentOne.this));
	}

	final void loadGoodsInfo() {
		if (!this.jackpotId.equals("")) {
			// Set together with the goods request, marking that the fragment is waiting on game
			// data.
			this.isWaitingGame = true;
			sendRequest(
					AppConfig.getApiUrl(),
					new String[] { "mod", "action","jpid"}, 
					new String[] { "index","index", this.jackpotId}, 101);
		}

	}

	final void loadStoreGoods() {
		if (!this.storeId.equals("")) {
			sendRequest(AppConfig.getApiUrl(), new String[] { "mod", "action",
					"store_id", "n" }, new String[] { "index", "goodshot",
					this.storeId, storeGoodsPage + "" }, 102);
		}
	}

	@Override
	protected void onHttpResult(Httpbackdata datas, int code) {
		switch (code) {
		case 26:
			// The list is replaced, not appended, so a reload does not duplicate halls.
			datingList.clear();
			datingList.addAll(datas.getDataListArray());
			// The server's userin index is used only when the activity supplied none, or supplied
			// 0.
			if (initialDatingIndex == 0) {
				initialDatingIndex = NumberUtils.parseIntSafe(datas
						.getDataMapValueByKey("userin"));
			}
			if (datingList == null || datingList.size() == 0
					|| initialDatingIndex < 0) {
				showErrorMessage("获取大厅失败，请刷新");
			} else {
				// Cheer texts are comma separated: "a,b,c" yields three texts for the toast in
				// showTip.
				jiayouTexts = datas.getDataMapValueByKey("jiayou").split(",");
				switchDating(initialDatingIndex, false);
			}

			break;
		case 101:
			// Any pull refresh still running is completed before new data is applied.
			if (isRefreshing) {
				gridView.onRefreshComplete();
				isRefreshing = false;
			}
			storeData = datas;
			// These ids feed loadStoreGoods, the store button and the kaipai click.
			storeId = storeData.getDataMapValueByKey("store_id");
			goodsId = storeData.getDataMapValueByKey("goods_id");
			setViewText(this.headerView, R.id.tv_shangjmc,
					datas.getDataMapValueByKey("store_name"));
			setViewText(headerView, R.id.tv_jingyfanw,
					datas.getDataMapValueByKey("jianjie"));
			HttpManager.displayAvatar(AvatarUrls.getAvatarUrl(datas.getDataMapValueByKey("store_logo")), this.avatarImage);
			ArrayList goodsItems = datas.getDataListArray();
			if (goodsItems == null || goodsItems.size() == 0) {
				showErrorMessage("加载信息失败");
			} else {
				goodsAdapter
						.addItems(goodsItems);
				goodsAdapter
						.notifyDataSetChanged();
				// The goods panel is shown only when items arrived. An empty list shows the error
				// panel instead.
				updateViewState(22);
			}
			break;
		case 102:
			if (isRefreshing) {
				gridView.onRefreshComplete();
				isRefreshing = false;
			}
			// The page counter is incremented on success only, so the next request asks for the
			// following page.
			++storeGoodsPage;
			goodsAdapter
					.addItems(datas.getDataListArray());
			goodsAdapter
					.notifyDataSetChanged();
			break;
		case 103:
			LoadingHelper.dismissLoading();
			showToast("收藏成功！");
			break;
		case 104:
			advertNum = Integer.valueOf(datas.getDataMapValueByKey("num"))
					.intValue();
			advertTime = Integer
					.valueOf(datas.getDataMapValueByKey("time")).intValue();
			advertList.clear();
			advertList = BeanFactory.getBeanList(
					datas.getDataListArray(), Advertisement.class);
			hasAdvert = true;
			// Adverts are shown at once only while the game is not running.
			if (gameController != null
					&& !gameController.isRunning()) {
				showAdvert();
			}
			break;
		default:
			break;
		}
	}

	final void showAdvert() {
		ImageLoadListener listener = new ImageLoadListener(
				FragmentOne.this);
		// With no adverts nothing is loaded, and the background keeps its previous image.
		if (advertList.size() > 0) {
			// Fresco loads the image at advertIndex and reports load events to ImageLoadListener.
			DraweeController controller = Fresco.newDraweeControllerBuilder()
					.setControllerListener(listener)
					.setUri(Uri.parse(((Advertisement) advertList
							.get(advertIndex)).getImg())).build();
			Logger.debug("cycle",
					Uri.parse(
							((Advertisement) FragmentOne.this.advertList
									.get(FragmentOne.this.advertIndex))
									.getImg()).toString()
							+ " "
							+ ((Advertisement) FragmentOne.this.advertList
									.get(FragmentOne.this.advertIndex)).getImg());
			bgClickImage.setController(controller);
		}
	}

	@Override
	protected void onHttpError(String errorMsg, int code) {
		LoadingHelper.dismissLoading();
		// Code -102 shows a toast and keeps the current panel. Any other code replaces the panel
		// with the error text. Both paths end a pull refresh.
		if (code == -102) {
			if (isRefreshing) {
				gridView.onRefreshComplete();
				isRefreshing = false;
			}
			showToast(errorMsg);
		} else {
			showErrorMessage(errorMsg);
			if (isRefreshing) {
				gridView.onRefreshComplete();
				isRefreshing = false;
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.iv_back:
			getActivity().finish();
			break;
		case R.id.rl_game_statue:
			if (gameController != null) {
				// Tapping the status panel hides it, scrolls the grid to the top and asks the
				// controller to refresh the logo for this jackpot.
				isWaitingGame = true;
				gridView
						.getRefreshableView()
						.smoothScrollToPositionFromTop(0, 0, 0);
				gameStatusLayout.setVisibility(View.GONE);
				isStatusHidden = false;
				gameController.refreshLogo(jackpotId);
			}

			break;
		case R.id.shou_tub:
		case R.id.reload_btn_n:
			gameController.stopListening();
			// The reconnect flag is set before the hall is reloaded or re-entered.
			gameController.reconnect = true;
			if (currentDatingIndex == -1) {
				loadDatingList();
			} else {
				switchDating(currentDatingIndex, false);
			}
			break;
		case R.id.rl_bg_click:
			if (advertList.size() > 0) {
				AppHelper.openWebPage(((Advertisement) advertList
						.get(advertIndex)).getClick(), getActivity());
			}
			break;

		case R.id.iv_pop:
			openDatingSelector();
			break;
		case R.id.img_kaipai:
			if (!goodsId.equals("")) {
				// Opens the goods page with goodsId and the user's token. Listening stops while
				// the user is away.
				AppHelper.openWebPage(
						"https://shop.example/m.php?mod=goodinfo&action=ginfo&goodid="
								+ goodsId
								+ "&u_token="
								+ AppHelper.getUserPrefs().getToken(),
						getActivity());
				if (gameController != null) {
					gameController.stopListening();
				}
			}
			break;
		case R.id.btn_qiang:
			// Logged-in users get the controller's join status. Others are sent to login under the
			// "qiang" key, with loginCallback handling the result.
			if (LoginManager.isLoggedIn()) {
				if (gameController != null) {
					gameController.showJoinStatus();
				}
			} else {
				LoginManager
						.getInstance()
						.setActivity(getActivity())
						.setLoginCallback(loginCallback)
						.requireLogin("qiang", null);
			}
			break;
		case R.id.btn_goto_store:
			startActivity(new Intent(getActivity(),
					StoreActivity.class).putExtra("id", storeId));
			if (gameController != null) {
				gameController.stopListening();
			}
			break;
		case R.id.rl_change_dating:
			openDatingSelector();
			break;
		case R.id.img_main_page:
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	private void initDatingCallback() {
		datingCallback = new FragmentOneTabListener(this);
	}

	/** Hides all content panels, then shows the one for the given state (21 loading, 22 goods, 25 message, 30 advert, 56 winner). */
	void updateViewState(int state) {
		// Every panel is hidden first, so at most one content panel is visible after the switch.
		loadNextLayout.setVisibility(View.GONE);
		tvMsgShow.setVisibility(View.GONE);
		gridView.setVisibility(View.GONE);

		if (layoutMsgRefresh.getVisibility() == View.VISIBLE) {
			layoutMsgRefresh.setVisibility(View.GONE);
		}
		if (advertLayout.getVisibility() == View.VISIBLE) {
			advertLayout.setVisibility(View.GONE);
		}
		winnerLayout.setVisibility(View.GONE);

		loadNextLayout.setVisibility(View.GONE);
		// The animation stops here, so only state 21 leaves it running.
		if (loadingAnim.isRunning()) {
			loadingAnim.stop();
		}
		switch (state) {
		case 21:
			loadNextLayout.setVisibility(View.VISIBLE);
			if (!loadingAnim.isRunning()) {
				loadingAnim.start();
			}
			break;
		case 22:
			gridView.setVisibility(View.VISIBLE);
			gridView
					.getRefreshableView().smoothScrollToPositionFromTop(
					0, 0);
			break;
		case 25:
			tvMsgShow.setVisibility(View.VISIBLE);
			break;
		case 30:
			if (layoutMsgRefresh.getVisibility() == View.VISIBLE) {
				layoutMsgRefresh.setVisibility(View.GONE);
			}
			if (advertLayout.getVisibility() == View.GONE) {
				advertLayout.setVisibility(View.VISIBLE);
			}

			// The advert is requested at most once per hall load and only if none is loaded yet.
			if (!hasAdvert && !advertRequested) {
				loadAdvert();
			}

			break;
		case 56:
			winnerLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	void showGoodsInfo(Map data) {
		// The loading panel stays until reply 101 switches to the goods panel, or an error shows
		// the message panel.
		updateViewState(21);
		isPriceReported = false;
		jackpotId = (String) data.get("pid");
		price = (String) data.get("price");
		// The old store and goods ids are cleared. The kaipai click does nothing until reply 101
		// sets goodsId again.
		goodsId = "";
		storeId = "";
		HttpManager.displayAvatar(AvatarUrls.getRankImageUrl((String) data
				.get("plogo")), kaipaiImage);
		setViewText(headerView, R.id.tv_goods_name,
				(String) data.get("pname"));

		storeGoodsPage = 0;
		// The grid is emptied before the new goods request, so pages from the previous jackpot are
		// not mixed in.
		goodsAdapter.resetItems();
		goodsAdapter.notifyDataSetChanged();
		loadGoodsInfo();
	}

	void updateCountdown(String msg) {
		if (msg.equals("hide")) {
			qiangCountdown.setVisibility(View.GONE);
		} else {
			// Messages have the form key=value. "djs=15" shows "15", and "djs=0" hides the
			// countdown.
			if (!msg.equals("djs=0")) {
				qiangCountdown.setText("" + msg.split("=")[1]);
			} else {
				qiangCountdown.setVisibility(View.GONE);
			}
		}
	}

	void handleWinnerInfo(Map data) {

		// When isyou is "1", the qiang button tap path runs. Otherwise the winner panel shows the
		// winner's name and prize name.
		if (((String) data.get("isyou")).equals("1")) {
			onClick(qiangButton);
		} else {
			tvWinnerName.setText((CharSequence) data.get("uname"));
			tvGoodsName.setText((CharSequence) data.get("jpname"));
			updateViewState(56);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
		gameController.stopListening();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Halls reload when a different user is logged in, or when no one is logged in but the
		// controller still holds a non-zero user id.
		if (gameController != null
				&& ((LoginManager.isLoggedIn() && !AppHelper
						.getUserPrefs().getUserIdValue().equals(
								"" + lastUserId)) || (!LoginManager
						.isLoggedIn() && gameController.userId != 0))) {
			loadDatingList();
		}
		// Recorded after the check, so the next resume compares against the current user.
		if (LoginManager.isLoggedIn()) {
			lastUserId = AppHelper.getUserPrefs().getUserIdValue();
		}
	}

	private void showToastMessage(String msg) {
		showErrorMessage(msg);
	}

	private void showErrorMessage(String msg) {

		// Both helpers show the state 30 panel with the text in tvCountdown. Error text uses size
		// 55, and callers of showCenterText pass 35.
		updateViewState(30);
		showCenterText(msg, 55);
	}

	void showCenterText(String text, float size) {

		updateViewState(30);
		tvCountdown.setTextSize(size);
		tvCountdown.setText(text);
	}

	@Override
	public void onDestroyView() {
		gameController.stopListening();
		gameController.disconnect();
		// After this, code that checks for null skips the controller.
		gameController = null;
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
		// Pending messages with what 99 are removed, so the advert handler does not act after the
		// fragment is destroyed.
		advertHandler.removeMessages(99);
	}

}
