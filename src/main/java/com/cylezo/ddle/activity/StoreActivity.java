/*
 * Store page for the store whose id arrives in the "id" extra. Data loads in a chain.
 * loadStoreInfo (tag 101) fills the header, the recommendation list, the phone number and the
 * share link, and then calls loadGoods (tag 102). loadGoods appends one page of goods to the
 * grid's list and advances _pageIndex. Pull-to-refresh and last-item listeners drive refreshGoods
 * and further page loads. Header, bottom bar and popup menu clicks all go to one onClick, where
 * actions that need login hand off to LoginManager with loginCallback. Following the store (103)
 * reloads the store info, and sharing first asks the shop API for a link (306) before showing the
 * share prompt.
 */
package com.cylezo.ddle.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.ShopDetailAdapter;
import com.cylezo.ddle.adapter.StoreRecommendAdapter;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.cache.ImageUtil;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.shop.view.impl.ShopMallSortShowActivity;
import com.cylezo.ddle.util.DeviceUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.LoginCallback;
import com.cylezo.ddle.util.LoginManager;
import com.cylezo.ddle.util.PhotoEditLauncher;
import com.cylezo.ddle.util.ShareUtils;
import com.cylezo.ddle.view.MyListView;

import java.util.ArrayList;

import ren.android.ddle.R;

public class StoreActivity extends BaseActivity {

	ShopDetailAdapter _goodsAdapter;
	private StoreRecommendAdapter _recommendAdapter;
	private View _headerView;

	// 头部layout里的控件
	private ImageView _bgImage;
	ImageView _imageHeader;
	private TextView _shopName;
	private TextView _zuixinsp;
	private TextView _shangpshul;
	private TextView _fensi;
	private TextView _attentionnum;
	private TextView _guanzhuwm;
	private String _phone;
	private PopupWindow _popupWindow;

	private Httpbackdata storeData;
	
	PullToRefreshGridView _goodsGrid;
	PhotoEditLauncher photoEditLauncher;
	private LoginCallback loginCallback;
	/**
	 * Counts goods pages received; it is sent as "n" and is only incremented after a successful
	 * 102 reply, so a failed load asks for the same page again.
	 */
	private int _pageIndex = 0;
	/**
	 * Every reply and every error clear it and end the pull indicator, so whichever request
	 * finishes first closes the refresh.
	 */
	Boolean _refreshing = false;
	/**
	 * Shared by reference with the goods adapter; additions show up after notifyDataSetChanged.
	 */
	private ArrayList goodslist = new ArrayList<>();
	ArrayList _recommendList = new ArrayList();

	/**
	 * Replaced by "store_url" from each store-info reply; shareStore URL-encodes it and sends it
	 * as the link.
	 */
	private String storeUrl = "http://www.shopapp.example/";

	/**
	 * Also compared with the logged-in user's id to tell whether this is the user's own store.
	 */
	private String storeId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store);
		Intent intent = this.getIntent();
		if (intent.hasExtra("id")) {
			storeId = intent.getStringExtra("id");
		} else {
			this.showLong("店铺不存在");
			finish();
			return;
		}
		initViews();
		loadStoreInfo();
		initPopup();
		photoEditLauncher = new PhotoEditLauncher(this);
		photoEditLauncher.setCallback(new StoreChangeTxListener(this));
		// Created only when the user is not logged in at this point; the login prompts in onClick
		// pass this callback to LoginManager.
		if(!LoginManager.isLoggedIn() && loginCallback == null){
			loginCallback = new StoreJsCommandListener(this);
		}
	}

	void loadBgImage(String url, ImageView img) {
		HttpManager.displayAvatar(url, img);
	}

	private void initViews() {
		// On the user's own store, the bottom bar is hidden.
		if (storeId.equals(AppHelper.getUserPrefs().getUserIdValue()))
			this.findViewById(R.id.ll_store_bottom).setVisibility(View.GONE);
		findViewById(R.id.img_sort).setOnClickListener(this);
		findViewById(R.id.rl_sort).setOnClickListener(this);
		findViewById(R.id.btn_guanbi).setOnClickListener(this);
		findViewById(R.id.shangjiamc).setOnClickListener(this);
		findViewById(R.id.img_gengduobtn).setOnClickListener(this);
		findViewById(R.id.rl_more).setOnClickListener(this);

		findViewById(R.id.ly_pinglun).setOnClickListener(this);
		findViewById(R.id.ly_fenxiang).setOnClickListener(this);
		findViewById(R.id.img_dasongxiaoxi).setOnClickListener(this);
		findViewById(R.id.img_dadianhua).setOnClickListener(this);

		findViewById(R.id.et_orangkey)
				.setOnClickListener(this);

		_goodsGrid = (PullToRefreshGridView) findViewById(R.id.gv_store_goods);
		_goodsGrid.setMode(Mode.PULL_FROM_START);
		_goodsAdapter = new ShopDetailAdapter(this, goodslist);
		_goodsGrid.setAdapter(_goodsAdapter);
		_goodsGrid.setOnItemClickListener(new StoreGoodsItemClickListener(this));
		
		// The header belongs to the adapter, so the header widgets are looked up in it rather than
		// in the activity layout.
		_headerView = _goodsAdapter.getHeaderView();
		_bgImage = (ImageView) _headerView
				.findViewById(R.id.img_shangjiabjq);
		_imageHeader = (ImageView) _headerView.findViewById(R.id.tv_shangjiatx);
		_imageHeader.setOnClickListener(this);
		_shopName = (TextView) _headerView.findViewById(R.id.tv_shangjiamc);
		_zuixinsp = (TextView) _headerView.findViewById(R.id.tv_zuixinsp);
		_shangpshul = (TextView) _headerView.findViewById(R.id.tv_shangpshul);
		_fensi = (TextView) _headerView.findViewById(R.id.tv_fensi);
		_attentionnum = (TextView) _headerView
				.findViewById(R.id.tv_attentionnum);
		_recommendAdapter = new StoreRecommendAdapter(_goodsGrid.getContext(),
				_recommendList);
		MyListView recommendListView = (MyListView) _headerView
				.findViewById(R.id.include_shangdianjiapin);
		recommendListView.setAdapter(_recommendAdapter);
		recommendListView
				.setOnItemClickListener(new StoreGoodsInfoClickListener(this));

		_guanzhuwm = (TextView) _headerView
				.findViewById(R.id.tv_guanzhuwm);
		_guanzhuwm.setOnClickListener(this);
		_headerView.findViewById(R.id.tv_lianxiwm).setOnClickListener(this);
		// A default avatar is shown until the store logo from the 101 reply replaces it.
		_imageHeader.setImageBitmap(ImageUtil
				.toAvatarBitmap(BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_morentouxiang)));
		
		_goodsGrid.setOnRefreshListener(new StorePullRefreshListener(this));
		_goodsGrid.setOnLastItemVisibleListener(new StoreLoadMoreListener(this));
	}

	final void loadStoreInfo() {
		String[] fields = { "mod", "action", "id" };
		String[] values = { "store", "info", storeId };
		// No loading overlay is shown here; loadGoods shows one once this reply triggers it.
		this.getHtmlFromServer(AppConfig.getApiUrl(), fields, values, 101);
	}

	/**
	 * Pull-down refresh: drops the goods loaded so far (keeping the adapter's two header and footer
	 * placeholders) and reloads from page 0 through the store info, which chains the goods request.
	 */
	final void refreshGoods() {
		goodslist.subList(2, goodslist.size()).clear();
		_pageIndex = 0;
		loadStoreInfo();
	}

	final void loadGoods() {
		String[] fields = { "mod", "action", "store_id", "n" };
		String[] values = { "store", "goods", storeId, _pageIndex + "" };
		this.getHtmlFromServer(AppConfig.getApiUrl(), fields, values, 102);
		LoadingHelper.showLoading(this);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata data, int tag) {
		switch (tag) {
		case 101:
			if (_refreshing) {
				_refreshing = false;
				_goodsGrid.onRefreshComplete();
			}
			storeData = data;
			// The logo URL is the configured base followed by the "store_logo" value.
			HttpManager.displayAvatar(AppConfig.storeLogoUrl + data.getDataMapValueByKey("store_logo"), _imageHeader);
			loadBgImage(data.getDataMapValueByKey("bgimg"), _bgImage);
			setTextValue(_shopName, R.id.tv_shangjiamc,
					data.getDataMapValueByKey("store_name"));
			setTextValue(_zuixinsp, R.id.tv_zuixinsp,
					data.getDataMapValueByKey("zuixinnum"));
			setTextValue(_shangpshul, R.id.tv_shangpshul,
					data.getDataMapValueByKey("shangpin"));
			setTextValue(_fensi, R.id.tv_fensi,
					data.getDataMapValueByKey("xiaoliang"));
			setTextValue(_attentionnum, R.id.tv_attentionnum,
					data.getDataMapValueByKey("fensinum") + "人关注");
			_phone = data.getDataMapValueByKey("tel");
			storeUrl = data.getDataMapValueByKey("store_url");
			_recommendList.clear();
			// The recommendations replace the previous ones, and the same adapter is also attached
			// to the list in the adapter's footer, so the header and footer show the same items.
			_recommendList.addAll(data.getDataListArray());
			((MyListView) _goodsAdapter.getFooterView().findViewById(R.id.include_shangdianjiapin)).setAdapter(this._recommendAdapter);
			_recommendAdapter.notifyDataSetChanged();
			LoadingHelper.dismissLoading();
			// Goods are requested only after the store info arrives, so a refresh or a follow also
			// reloads goods through this call.
			loadGoods();
			// The label rows in the header and footer are shown only when there is at least one
			// recommendation.
			if (_recommendList.size() != 0) {
				setLayoutVisible((LinearLayout) _headerView
						.findViewById(R.id.ll_lable), true);
				setLayoutVisible((LinearLayout) _goodsAdapter.getFooterView()
						.findViewById(R.id.ll_lable), true);
			} else {
				setLayoutVisible((LinearLayout) _headerView
						.findViewById(R.id.ll_lable), false);
				setLayoutVisible((LinearLayout) _goodsAdapter.getFooterView()
						.findViewById(R.id.ll_lable), false);
			}
			break;
		case 102:
			if (_refreshing) {
				_refreshing = false;
				_goodsGrid.onRefreshComplete();
			}
			goodslist.addAll(data.getDataListArray());
			// The goods label is hidden only when the list is still empty on the first page; any
			// later page, even an empty one, leaves it shown.
			if (goodslist.size() == 0 && _pageIndex == 0) {
				setLayoutVisible((LinearLayout) _headerView
						.findViewById(R.id.ll_shanjiajiangpin), false);
				setLayoutVisible((LinearLayout) _goodsAdapter
						.getFooterView().findViewById(R.id.ll_shanjiajiangpin), false);
			} else {
				setLayoutVisible((LinearLayout) _headerView
						.findViewById(R.id.ll_shanjiajiangpin), true);
				setLayoutVisible((LinearLayout) _goodsAdapter
						.getFooterView().findViewById(R.id.ll_shanjiajiangpin), true);
			}
			// The page advances even when the reply held no items.
			_pageIndex++;
			_goodsAdapter.notifyDataSetChanged();
			LoadingHelper.dismissLoading();
			break;
		case 103:
			// Reloads the store info so the follower count updates; that reload also chains
			// another loadGoods at the current page index.
			loadStoreInfo();
			LoadingHelper.dismissLoading();
			showLong("关注成功！");
			break;
		case 306:// 分享
			// The body of the 306 reply is not read; the stored storeUrl is what gets shared.
			ShareUtils.showShareConfirm(this, storeUrl);
			break;
		}
	}

	private void setLayoutVisible(LinearLayout layout, boolean visible) {
		layout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onLoadStrError(String error, int tag) {
		if (_refreshing) {
			_refreshing = false;
			_goodsGrid.onRefreshComplete();
		}
		LoadingHelper.dismissLoading();
		this.showLong(error);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_guanbi:
		case R.id.shangjiamc:
			finish();
			break;

		case R.id.img_sort:
		case R.id.rl_sort:
			startActivity(new Intent(this,
					ShopMallSortShowActivity.class).putExtra("store_id", storeId));
			break;
		// Each popup item dismisses the popup and then falls through, with no break, into the same
		// action as the matching button.
		case R.id.neiye_wy_xuanx_sc:
			_popupWindow.dismiss();
		case R.id.ly_fenxiang:
			if (LoginManager.isLoggedIn()) {
				shareStore();
			} else {
				LoginManager.getInstance();
				// The login request is keyed "click" plus the view id, so each button gets its own
				// key.
				LoginManager.setActivity(this)
						.setLoginCallback(loginCallback)
						.requireLogin("click" + v.getId(), null);
			}
			break;
		case R.id.neiye_wy_xuanx_shuxi:
			_popupWindow.dismiss();
		case R.id.tv_guanzhuwm:
			if (LoginManager.isLoggedIn()) {
				String[] fields = { "mod", "action", "storeid", "myid", "u_token" };
				String[] values = { "index", "collect", storeId, AppHelper
						.getUserPrefs().getUserIdValue(), AppHelper.getUserPrefs().getToken() };
				this.getHtmlFromServer(AppConfig.getApiUrl(), fields, values, 103);
				LoadingHelper.showLoadingFromRoot(this);
			} else {
				LoginManager.getInstance();
				LoginManager.setActivity(this)
						.setLoginCallback(loginCallback)
						.requireLogin("click" + v.getId(), null);
			}
			break;
		case R.id.tv_shangjiatx:
			// Only the store's owner gets the dialog to change the avatar; for anyone else the tap
			// does nothing.
			if (storeId.equals(AppHelper.getUserPrefs().getUserIdValue())) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				String[] items = { "修改我的头像" };
				builder.setItems(items, new StoreAvatarDialogListener(this));
				builder.show();
			}
			break;
		case R.id.img_gengduobtn:
		case R.id.rl_more:
			// The popup drops below the more button, shifted by -2 and 1 pixels.
			_popupWindow.showAsDropDown(findViewById(R.id.img_gengduobtn), -2, 1);
			break;

		case R.id.tv_lianxiwm:
			if (LoginManager.isLoggedIn()) {
				startActivity(new Intent(_headerView.getContext(), PersonZoon.class)
						.putExtra("uid", storeId).putExtra("uType", "store"));
			} else {
				LoginManager.getInstance();
				LoginManager.setActivity(this)
						.setLoginCallback(loginCallback)
						.requireLogin("click" + v.getId(), null);
			}
			break;
		case R.id.ly_pinglun:
			if (LoginManager.isLoggedIn()) {
				openComments();
			} else {
				LoginManager.getInstance();
				LoginManager.setActivity(this)
						.setLoginCallback(loginCallback)
						.requireLogin("click" + v.getId(), null);
			}
			break;
		case R.id.neiye_wy_xuanx_fasonggpy:
			_popupWindow.dismiss();
		case R.id.img_dasongxiaoxi:
			openChat();
			break;
		case R.id.img_dadianhua:
			if (LoginManager.isLoggedIn()) {
				callStore();
			} else {
				LoginManager.getInstance();
				LoginManager.setActivity(this)
						.setLoginCallback(loginCallback)
						.requireLogin("click" + v.getId(), null);
			}
			break;
		case R.id.et_orangkey:
			Intent intent = new Intent(this, SearchActivity.class);
			intent.putExtra("src", 2);
			intent.putExtra("store_id", storeId);
			startActivity(intent);
			break;
		}
	}

	private void initPopup() {
		// The guard means only one popup is built, however often this is called.
		if (_popupWindow == null) {
			View view = getLayoutInflater().inflate(R.layout.pop_main_view,
					null);
			// The window is focusable, so it takes key and touch input.
			_popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// A background is set together with outside-touchable so that a touch outside the
			// popup dismisses it.
			_popupWindow.setBackgroundDrawable(new BitmapDrawable());
			_popupWindow.setOutsideTouchable(true);
			_popupWindow.setTouchable(true);
			view.findViewById(R.id.neiye_wy_xuanx_sc).setOnClickListener(this);
			view.findViewById(R.id.neiye_wy_xuanx_fasonggpy).setOnClickListener(
					this);
			view.findViewById(R.id.neiye_wy_xuanx_shuxi).setOnClickListener(this);
		}

	}

	// 进入评论
	private void openComments() {
		startActivity(new Intent(this, CommentActivity.class).putExtra("cqid",
				storeId));
	}

	// 分享
	private void shareStore() {
		String title = _shopName.getText().toString();
		// The share image is the avatar URL built from the store id, and the title is whatever
		// shop name is currently shown.
		String url = AvatarUrls.getAvatarUrl(storeId);
		String[] fields = { "mod", "action", "link", "u_token", "img", "title" };
		// The one-argument URLEncoder.encode uses the platform's default charset.
		String[] values = { "dong", "sharelink", java.net.URLEncoder.encode(storeUrl),
				AppHelper.getUserPrefs().getToken(), url, title };
		this.getHtmlFromServer(AppConfig.shopApiUrl, fields, values, 306);
	}

	// 跳转到聊天
	private void openChat() {
		startActivity(new Intent(this, ChatActivity.class).putExtra("cqid",
				"b_" + storeId).putExtra("root", StoreActivity.class.getName()));
	}

	// 拨打电话
	private void callStore() {
		// _phone stays null until the first store-info reply sets it from "tel".
		DeviceUtils.dialPhone(this, _phone);
	}

	@Override
	protected void onDestroy() {
		// The launcher's receiver is unregistered and the reference dropped before the base class
		// finishes destruction.
		if (photoEditLauncher != null) {
			photoEditLauncher.unregisterReceiver();
			photoEditLauncher = null;
		}
		super.onDestroy();
	}
}
