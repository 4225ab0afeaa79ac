/*
 * Mall home fragment built on a pull-to-refresh list with two headers: an auto-playing banner
 * pager and a single ad image. initView inflates the layout, builds the headers and asks
 * BottomPresenter for the index; the presenter answers through the CartDataView methods.
 * updateSelected replaces the rows and the adapter, while updateCarts passes new rows to the
 * existing adapter. Both then start a background banner load whose result returns through
 * bannerHandler. The refreshing and loadingMore flags are shared with the refresh and load-more
 * listeners, which limits each gesture to one request until a reply clears the flag.
 */
package com.cylezo.ddle.shop.view.impl;

import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.base.BaseFragment;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.shop.adapter.ShopMallAdapter;
import com.cylezo.ddle.shop.bean.TopImg;
import com.cylezo.ddle.shop.presenter2.BottomPresenter;
import com.cylezo.ddle.shop.view.CartDataView;
import com.cylezo.ddle.view.AutoPlayViewPager;
import com.cylezo.ddle.view.MessageDialog;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * 商城主页
 */
public class ShopMallFirstFragment extends BaseFragment implements CartDataView {
    /**
     * Rows shown by the list. updateSelected clears and refills this same instance rather than
     * replacing it.
     */
    @SuppressWarnings("rawtypes")
    private ArrayList items = new ArrayList();
    /**
     * Passed to each new adapter alongside items.
     */
    private ArrayList bottomItems = new ArrayList();
    private ShopMallAdapter adapter;
    /**
     * Created lazily by loadData; the listeners call it directly, so loadData must have run before
     * any gesture.
     */
    BottomPresenter presenter;

    /**
     * Set by the refresh listener. It is cleared when a reply ends the refresh, or when a second
     * pull arrives during a refresh.
     */
    boolean refreshing;
    /**
     * Set by the load-more listener and cleared by updateCarts and hideProgress, so only one
     * load-more request is pending at a time.
     */
    boolean loadingMore;
    private SimpleDraweeView adImage;
    AutoPlayViewPager bannerViewPager;
    /**
     * Latest banner entries from the presenter. Each reply replaces it, and each banner load task
     * copies it.
     */
    ArrayList topImgs = new ArrayList();
    private LinearLayout adHeaderLayout;
    private String placeholderUrl = "";
    /**
     * Empty until showResult stores the URL of an ad.
     */
    String adClickUrl = "";
    PullToRefreshListView listView;

    /**
     * Created with the fragment, so it runs on the thread that constructs it; both banner results
     * and the delayed VIP prompt go through it.
     */
    Handler bannerHandler = new ShopMallBannerHandler(this);

    /**
     * The views must exist before loadData, because the presenter's reply uses listView and the ad
     * image.
     */
    @Override
    public void initView() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        getRootLayout().addView(getInflater().inflate(R.layout.shopmall_first_fragment, null),
                params);

        initViews();
        loadData();
    }

    /**
     * Stops auto-play while the fragment is paused. onResume does not restart it; only the next
     * banner load calls start.
     */
    @Override
    public void onPause() {
        super.onPause();
        bannerViewPager.stop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        bannerViewPager.stop();
    }

    private void initViews() {
        listView = (PullToRefreshListView) findView(R.id.prt_list);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new ShopMallFirstRefreshListener(this));

        listView.setOnLastItemVisibleListener(new ShopMallFirstLoadMoreListener(this));

        // The pager is a header of the inner ListView, so it scrolls with the rows.
        bannerViewPager = new AutoPlayViewPager(getActivity());
        ListView innerListView = listView.getRefreshableView();
        innerListView.addHeaderView(bannerViewPager);

        adHeaderLayout = (LinearLayout) getInflater()
                .inflate(R.layout.single_ad_img, null);

        adImage = (SimpleDraweeView) adHeaderLayout.findViewById(R.id.sdv_ad);
        adHeaderLayout.setOnClickListener(new ShopMallAdClickListener(this));
        innerListView.addHeaderView(adHeaderLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ShopMallHomeActivity) getActivity()).setHeaderVisibility(View.VISIBLE, View.GONE, View.GONE);
    }

    @Override
    public void loadData() {
        if (presenter == null)
            presenter = new BottomPresenter(this);
        presenter.loadIndex();
    }

    /**
     * Unlike updateSelected, this keeps the current rows and passes the new ones to the existing
     * adapter; if there is no adapter yet, the new rows are dropped.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void updateCarts(ArrayList items, ArrayList topImgs) {
        this.topImgs = topImgs;
        loadingMore = false;
        // Completing the refresh also clears refreshing, so the next pull can load.
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
            refreshing = false;
        }
        if ((adapter != null) & (this.items != null) && items != null)
            adapter.setData(this.items, items);
        loadBanners();
    }

    /**
     * Replaces all rows and builds a fresh adapter. When getActivity is null, only the data is
     * updated.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void updateSelected(ArrayList items, ArrayList topImgs) {
        this.topImgs = topImgs;
        this.items.clear();
        this.items.addAll(items);
        if (getActivity() != null) {
            adapter = new ShopMallAdapter(getActivity(), this.items, bottomItems);
            listView.setAdapter(adapter);
        }
        // Logged-in users without VIP get an upgrade prompt shortly after the list loads; the VIP
        // flag rides on the banners, so with none there is no prompt
        if (AppHelper.isLoggedIn() && !topImgs.isEmpty() && !((TopImg) topImgs.get(0)).isvip())
            bannerHandler.postDelayed(new ShopMallVipDialogTask(this), 2000);
        loadBanners();

    }

    @Override
    public void showResult(String picUri, String clickUrl) {
        // The ad header shows this image, and a tap opens clickUrl.
        adImage.setImageURI(Uri.parse(picUri));
        adClickUrl = clickUrl;
    }

    /**
     * Clears both gesture guards and ends any visible refresh without touching the data.
     */
    @Override
    public void hideProgress() {
        loadingMore = false;
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
            refreshing = false;
        }
    }

    /**
     * Runs from the delayed task; if the fragment is no longer attached to an activity, no dialog
     * is shown.
     */
    final void showVipDialog() {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final MessageDialog dialog = new MessageDialog(activity).setTitleText(
                    "提示").setMessageText("亲，成为VIP才能打白条哦~")
                    .setNegativeText("我再想想").setPositiveText("马上升级");
            dialog.setNegativeListener(new ShopMallVipDialogDismissListener(this, dialog));
            dialog.setPositiveListener(new ShopMallVipDialogVipListener(this, dialog, activity));
            dialog.setOutsideCancelable(true);
            dialog.show();
        }

    }

    /**
     * Hands the task to HttpManager.execute; the result comes back through bannerHandler.
     */
    private void loadBanners() {
        HttpManager.execute(new ShopMallBannerLoadTask(this));
    }

}
