/*
 * Friend-circle feed screen: a pull-to-refresh list whose header holds the user's background,
 * avatar and name. Loads go out through sendRequest with an operation code, and onHttpResult
 * dispatches on that code to fill the header and list, append a page, or reload. The refreshing
 * flag is shared with RefreshListener and LastItemListener so that one list load runs at a time,
 * and each result or error clears it. Photo edits launched through the dispatcher report back to
 * FriendActionListener.
 */
package com.cylezo.ddle.feed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.news.CameraHelper;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.PhotoEditLauncher;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;

import ren.android.ddle.R;

public class FriendCircleFragment extends BaseFragment implements View.OnClickListener {


	private FeedAdapter adapter;
	private ImageView bgImage;
	ImageView avatarImage;
	private TextView nameText;

	PullToRefreshListView listView;
	LinearLayout headerView;
	/**
	 * Set by the list listeners before a load and cleared, together with onRefreshComplete, when a
	 * result or error arrives.
	 */
	Boolean refreshing;
	/**
	 * Next page number that loadMore sends as n; a full load resets it to 1, and each appended
	 * page raises it.
	 */
	private int page;
	PhotoEditLauncher dispatcher;
	
	
	@Override
	public void initView() {
		
		
		View view = getInflater().inflate(R.layout.n_all_friends_news_activity, null);
		getRootLayout().addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		refreshing = false;
		page = 1;
		
		dispatcher = new PhotoEditLauncher(getActivity());
		dispatcher.setCallback(new FriendActionListener(this));

		// Views are bound before loadNearby because the result handler writes into bgImage,
		// avatarImage and nameText.
		bindViews();
		loadNearby();
	}
	
	void loadImage(String url, ImageView container) {
		Logger.error("change-imgUrl", url);
		HttpManager.displayAvatar(url, container);
	}
	
	@Override
	public void initData() {

		// A pending pull is ended first so its indicator does not stay open while a fresh full
		// load starts.
		if (refreshing) {
			listView.onRefreshComplete();
			refreshing = false;
		}
		
		loadNearby();
	}
	
	@Override
	public void onReload() {
		showToast("有新动态，请下拉刷新");
	}

	private void bindViews() {
		setTextById(R.id.tv_title, "点友圈");
		findView(R.id.tv_title_refrash).setOnClickListener(this);
		findView(R.id.img_back).setVisibility(View.GONE);
		listView = (PullToRefreshListView)findView(R.id.smcListView);
		findView(R.id.ll_back).setOnClickListener(this);
		headerView = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.z_pengyouqun_toub, null);
		headerView.findViewById(R.id.img_wkongj_bj).setOnClickListener(this);
		headerView.findViewById(R.id.img_wangyuotx).setOnClickListener(this);

		listView.getRefreshableView().addHeaderView(headerView);
		bgImage = ((ImageView)headerView.findViewById(R.id.img_wkongj_bj));
		avatarImage = (ImageView)headerView.findViewById(R.id.img_wangyuotx);
		nameText = ((TextView)headerView.findViewById(R.id.tv_wangyoumc));
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnLastItemVisibleListener(new LastItemListener(this));
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	final void loadNearby() {
		// One-shot flag: when set, it is cleared and the current activity's refreshUnread is
		// called with 1, so later loads skip this until the flag is set again.
		if (AppHelper.getDefaultPrefs().isCreditTip4()) {
			AppHelper.getDefaultPrefs().setCreditTip4(false);
			CurrentActivityHolder.getInstance().getBaseActivity().refreshUnread(1);
		}
		
		LoadingHelper.showLoadingFromRoot(getActivity());

		String[] keys = new String[] { "mod", "u_token" };
		String[] values = new String[] { "nearfriend", AppHelper.getUserPrefs().getUserToken() };
		sendRequest(AppConfig.shopApiUrl, keys, values, 831);
	}
	
	final void loadMore() {
		
		String[] keys = new String[] { "mod", "u_token", "n", "action" };
		// Example: after a full load page is 1, so the first loadMore sends n=1, and on success
		// case 2 raises page to 2.
		String[] values = new String[] { "nearfriend",AppHelper.getUserPrefs().getUserToken(), "" + page, "friendmsg" };
		sendRequest(AppConfig.shopApiUrl, keys, values, 2);
	}

	@Override
	protected void onHttpResult(Httpbackdata data, int operationCode) {
		
		LoadingHelper.dismissLoading();
		if (refreshing) {
			listView.onRefreshComplete();
			refreshing = false;
		}
		
		switch (operationCode)
		{
		case 650:
			loadImage(data.getDataMapValueByKey("bgimg"), bgImage);
			break;

		// Full reload: page resets and a new adapter replaces the list contents instead of
		// appending.
		case 831:
			page = 1;
			String imgUrl = data.getDataMapValueByKey("bgimg");
			loadImage(imgUrl, bgImage);
			imgUrl = AvatarUrls.getBigAvatarUrl(data.getDataMapValueByKey("uid"));
			loadImage(imgUrl, avatarImage);
			Logger.error("imgUrl", AvatarUrls.getBigAvatarUrl(data.getDataMapValueByKey("uid")));
			nameText.setText(data.getDataMapValueByKey("showname"));
			adapter = new FeedAdapter(getActivity(), data.getDataListArray());
			listView.setAdapter(adapter);
			LoadingHelper.dismissLoading();
			break;

		// Appends to the existing adapter, which is created only by a prior 831 result.
		case 2:
			page ++;
			adapter.addItems(data.getDataListArray());
			break;

		// A new post was published, so the whole feed is reloaded to show it.
		case 850:
			loadNearby();
			break;
			

		}
	}

	@Override
	protected void onHttpError(String errorMsg, int operationCode) {
		if (refreshing) {
			listView.onRefreshComplete();
			refreshing = false;
		}
		showToast(errorMsg);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId())
		{
		case R.id.tv_title_refrash:
			CameraHelper.prepare();
			publishDynamic();
			break;
		// Each dialog has one item, so its listener only acts on index 0.
		case R.id.img_wkongj_bj://修改背景
			String[] items = new String[]{
	                "修改背景图片"
	        };
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	        builder.setItems(items, new BackgroundDialogListener(this));
	        builder.show();
			break;
        case R.id.img_wangyuotx:
			String[] avatarItems = new String[]{
                    "修改我的头像"
            };
			AlertDialog.Builder  avatarBuilder = new AlertDialog.Builder(getActivity());
			avatarBuilder.setItems(avatarItems, new AvatarDialogListener(this));
			avatarBuilder.show();
			break;
		}
	}
	
	private void publishDynamic() {
		dispatcher.launchPhotoEdit("adddongtai", "sucai", "发布动态");
	}

	@Override
	public void onDestroy() {
		dispatcher.unregisterReceiver();
		dispatcher = null;
		super.onDestroy();
	}
}
