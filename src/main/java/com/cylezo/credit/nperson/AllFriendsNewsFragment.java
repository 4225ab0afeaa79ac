/*
 * Shows a pull-to-refresh feed of posts under a header with a background image, an avatar and a
 * name, and lets the user publish a post or change the background or avatar. initView reads the
 * uid and type extras, inflates the layout, wires the PhotoEditLauncher and calls setupViews
 * before loadFirstPage. Every request carries an integer tag, and onHttpResult switches on it: 831
 * rebuilds the header and adapter, 2 appends a page, 850 reloads after a post and 650 shows a new
 * background. The loading flag is shared with RefreshListener and LastItemVisibleListener, so a
 * pull or scroll is ignored while one of their loads is pending.
 */
package com.cylezo.credit.nperson;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.news.CameraHelper;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.NumberUtils;
import com.cylezo.ddle.util.PhotoEditLauncher;

import ren.android.ddle.R;

public class AllFriendsNewsFragment extends BaseFragment implements View.OnClickListener {

	private NewsAdapter adapter;
	private TextView nameText;
	ImageView avatarImage;
	private ImageView backgroundImage;
	LinearLayout headerView;
	/**
	 * Page number for the next loadNextPage call. It is reset to 1 when the first page arrives and
	 * incremented after each appended page, so the first scroll load sends n=1, the next n=2, and
	 * so on.
	 */
	private int page;
	/**
	 * Stays empty when the intent has no extra keyed by this class name; it is sent as the uid
	 * parameter of both feed requests.
	 */
	String uid = "";
	int type = 0;//1朋友圈，2个人动态

	PhotoEditLauncher publisher;

	public static String TAG = "AllFriendsNewsFragment";

	PullToRefreshListView listView;

	/**
	 * True while a pull or last-item load is pending. Being a boxed Boolean, it must be assigned
	 * in initView before any listener or response reads it.
	 */
	Boolean loading;

	@Override
	public void initView() {
		if (this.getActivity().getIntent().hasExtra(AllFriendsNewsFragment.class.getName()))
			uid = this.getActivity().getIntent().getStringExtra(AllFriendsNewsFragment.class.getName());
		else
			uid = "";
		if (this.getActivity().getIntent().hasExtra("type"))
			type = this.getActivity().getIntent().getIntExtra("type", 0);
		this.getRootLayout().addView(this.getInflater().inflate(R.layout.n_all_friends_news_activity, null),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		loading = false;
		page = 1;
		// The callback is set before any launch so that editor results reach
		// FragmentActionListener, which sends the post, background or avatar request.
		publisher = new PhotoEditLauncher(getActivity());
		publisher.setCallback(new FragmentActionListener(this));

		setupViews();
		// The overlay stays up until the 831 response or an error dismisses it.
		LoadingHelper.showLoadingFromRoot(getActivity());
		loadFirstPage();
	}

	@Override
	public void initData() {
		// Ends any pending pull animation and clears the flag so the next pull or scroll can load
		// again.
		if (loading) {
			listView.onRefreshComplete();
			loading = false;
		}
	}

	private void setupViews() {
		
		// Any other type keeps the layout's own title text.
		switch (type) {
		case 1:
			setTextById(R.id.tv_title, "朋友圈");
			break;
		case 2:
			setTextById(R.id.tv_title, "个人动态");
			break;
		}
		this.findView(R.id.tv_title_refrash).setOnClickListener(this);
		this.findView(R.id.img_back).setOnClickListener(this);
		listView = (PullToRefreshListView) this.findView(R.id.smcListView);
		// The list gets its working adapter when the 831 response arrives.
		listView.setAdapter(adapter);
		this.findView(R.id.ll_back).setOnClickListener(this);

		headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.z_pengyouqun_toub, null);
		headerView.findViewById(R.id.img_wkongj_bj).setOnClickListener(this);
		listView.getRefreshableView().addHeaderView(headerView);

		backgroundImage = ((ImageView) headerView.findViewById(R.id.img_wkongj_bj));
		avatarImage = ((ImageView) headerView.findViewById(R.id.img_wangyuotx));
		avatarImage.setOnClickListener(this);
		nameText = ((TextView) headerView.findViewById(R.id.tv_wangyoumc));

		// Only pulling from the top is enabled, so RefreshListener takes its reload branch;
		// further pages come from LastItemVisibleListener.
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnLastItemVisibleListener(new LastItemVisibleListener(this));
	}

	/**
	 * Fetches the header data and the first page under tag 831.
	 */
	final void loadFirstPage() {
		String[] key = new String[] { "mod", "action", "u_token", "myfc", "uid" };
		String[] val = new String[] { "nearfriend", "index", AppHelper.getUserPrefs().getToken(), "1", uid };
		this.sendRequest(AppConfig.apiUrl, key, val, 831);
	}

	/**
	 * Fetches page n under tag 2; the response is appended to the current adapter rather than
	 * replacing it.
	 */
	final void loadNextPage() {
		String[] key = new String[] { "mod", "u_token", "n", "action", "myfc", "uid" };
		String[] val = new String[] { "nearfriend", AppHelper.getUserPrefs().getToken(), page + "", "friendmsg", "1", uid };
		this.sendRequest(AppConfig.apiUrl, key, val, 2);
	}

	@Override
	protected void onHttpResult(Httpbackdata httpbackdata, int tag) {
		// Any response ends a pending list load before its tag is handled.
		if (loading) {
			listView.onRefreshComplete();
			loading = false;
		}
		switch (tag) {
		// Resets paging, fills the header and replaces the adapter, so rows from earlier loads are
		// dropped. lastdongid is stored only when NumberUtils.isDigits accepts it.
		case 831:
			page = 1;
			HttpManager.displayImage(httpbackdata.getDataMapValueByKey("bgimg"), this.backgroundImage);
			HttpManager.displayAvatar(AppConfig.avatarUrl + httpbackdata.getDataMapValueByKey("u_avatar"), avatarImage);
			nameText.setText(httpbackdata.getDataMapValueByKey("showname"));
			adapter = new NewsAdapter(this.getActivity(), httpbackdata.getDataListArray());
			listView.setAdapter(adapter);
			if (NumberUtils.isDigits(httpbackdata.getDataMapValueByKey("lastdongid"))) {
				AppHelper.getUserPrefs().setLastDongId(NumberUtils.parseIntSafe(httpbackdata.getDataMapValueByKey("lastdongid")));
			}
			LoadingHelper.dismissLoading();
			break;
		case 2:
			page++;
			adapter.appendItems(httpbackdata.getDataListArray());
			break;
		// Reply to the post request sent by FragmentActionListener; reloading the first page makes
		// the new post appear.
		case 850:
			loadFirstPage();
			break;
		// Reply to the background save; the header shows the image path returned in the response.
		case 650:
			HttpManager.displayAvatar("http://www.app.example//Uploads/sc/" + httpbackdata.getDataMapValueByKey("bgimg"), backgroundImage);
			break;
		}
	}

	@Override
	protected void onHttpError(String error, int tag) {
		showToast(error);
		if (loading) {
			listView.onRefreshComplete();
			loading = false;
		}

		LoadingHelper.dismissLoading();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			getActivity().finish();
			break;
		case R.id.img_back:
			getActivity().finish();
			break;
		// The title-bar action opens the post editor after CameraHelper.prepare runs.
		case R.id.tv_title_refrash:
			CameraHelper.prepare();
			publishDynamic();
			break;
		// Tapping the header background offers a single option, and BackgroundDialogListener acts
		// on index 0.
		case R.id.img_wkongj_bj:
			String[] items = new String[] { "修改背景图片" };
			new AlertDialog.Builder(getActivity()).setItems(items, new BackgroundDialogListener(this)).show();
			break;
		// Tapping the avatar offers a single option, and AvatarDialogListener acts on index 0.
		case R.id.img_wangyuotx:
			String[] items2 = new String[] { "修改我的头像" };
			new AlertDialog.Builder(getActivity()).setItems(items2, new AvatarDialogListener(this)).show();
			break;
		}
	}

	/**
	 * FragmentActionListener matches the act string adddongtai to send the post request.
	 */
	private void publishDynamic() {
		publisher.launchPhotoEdit("adddongtai", "sucai", "发布动态");
	}
}
