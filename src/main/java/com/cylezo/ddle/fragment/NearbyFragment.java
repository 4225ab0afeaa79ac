/*
 * Builds the nearby tab: a pull-to-refresh grid whose adapter header holds five advert images and
 * four entry buttons, followed by a paged goods list. initView inflates the layout, wires the
 * listeners and calls loadFirstPage. Replies arrive in onHttpResult under request code 210 for the
 * first page and 211 for later pages, or in onHttpError. The loading flag is shared with the
 * refresh and last-item listeners so they start no second request while one is pending. Every
 * reply path clears it and ends the refresh animation.
 */
package com.cylezo.ddle.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.activity.FindGoodsActivity;
import com.cylezo.ddle.activity.FindStoreActivity;
import com.cylezo.ddle.activity.SearchActivity;
import com.cylezo.ddle.adapter.FindGoodsAdapter;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * "附近" 附近tab
 */
public class NearbyFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * Package-visible so NearbyRefreshListener can read its mode and end the refresh.
     */
    PullToRefreshGridView refreshGridView;
    /**
     * Read by NearbyItemClickListener to map a clicked position to row data.
     */
    FindGoodsAdapter goodsAdapter;
    private View headerView;
    /**
     * Holds a second set of views with the advert ids, shown and hidden alongside the header
     * images in onHttpResult.
     */
    private View footerView;
    private ImageView headAdImage, prizeImage1, prizeImage2;
    private ImageView adBannerOne, adBannerThree;
    /**
     * Backs goodsAdapter directly; onHttpResult edits it in place and then notifies the adapter.
     */
    private ArrayList goodsList = new ArrayList<>();
    /*
     * 为了实现上拉下拉刷新所需的判断标识
     */
    Boolean loading;
    /**
     * Reset to 1 by a first-page reply and raised by each next-page reply: after the first page,
     * loadNextPage sends n=1, its reply makes page 2, and the following request sends n=2.
     */
    private int page;

    /*
     * (non-Javadoc)
     * 
     * @see com.cylezo.ddle.BaseFragment#initView()
     */
    @Override
    public void initView() {
        LayoutInflater inflater = getInflater();
        // Inflated with a null parent, so the layout params come from the addView call below.
        View view = inflater.inflate(R.layout.main_fragment_two, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        getRootLayout().addView(view, layoutParams);
        /*
         * 初始化标识
         */
        loading = false;
        // loading and page are set before initViews attaches the listeners that read loading;
        // loadFirstPage runs last, once the grid and header views exist.
        page = 1;
        initViews();
        loadFirstPage();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cylezo.ddle.BaseFragment#initData()
     */
    @Override
    public void initData() {
    }

    /**
     * Must run before any reply is handled, since onHttpResult uses the header images, footerView
     * and goodsAdapter created here.
     */
    private void initViews() {
        setTextById(R.id.tv_title, "附近");
        ((ImageView) findView(R.id.img_bendqiye))
                .setImageResource(R.drawable.ic_fujindingbu);
        findView(R.id.wangy_guangb_gengduogn).setOnClickListener(this);
        refreshGridView = ((PullToRefreshGridView) findView(R.id.gv_main_find));
        goodsAdapter = new FindGoodsAdapter(getActivity(), goodsList);
        goodsAdapter.setHeaderLayout(R.layout.z_faxian);
        refreshGridView.setAdapter(goodsAdapter);
        headerView = goodsAdapter.getHeaderView();
        footerView = goodsAdapter.getFooterView();
        // Only pull from start is enabled, so further pages come from NearbyLastItemListener
        // rather than a pull from the end.
        refreshGridView.setMode(Mode.PULL_FROM_START);
        /*
         * 头部视图的设置
         */
        headerView.findViewById(R.id.ly_fujinshangj).setOnClickListener(this);
        headerView.findViewById(R.id.ly_fujinjiangp).setOnClickListener(this);
        headerView.findViewById(R.id.ly_fujindiany).setOnClickListener(this);
        headerView.findViewById(R.id.ly_fujinsous).setOnClickListener(this);
        headAdImage = (ImageView) headerView.findViewById(R.id.img_head_ad);
        prizeImage1 = (ImageView) headerView.findViewById(R.id.img_jiangpintj_1);
        prizeImage2 = (ImageView) headerView.findViewById(R.id.img_jiangpintj_2);
        adBannerOne = (ImageView) headerView.findViewById(R.id.guanggaotiao_1);
        adBannerThree = (ImageView) headerView.findViewById(R.id.guanggaotiao_3);
        // Each clickable advert carries its link as its default tag and an analytics event id
        // under the ic_launcher key, both set in onHttpResult and read in onClick.
        headAdImage.setOnClickListener(this);
        prizeImage1.setOnClickListener(this);
        prizeImage2.setOnClickListener(this);
        adBannerOne.setOnClickListener(this);
        adBannerThree.setOnClickListener(this);
        /*
         * 初始化Item点击事件
         */
        refreshGridView.getRefreshableView()
                .setOnItemClickListener(new NearbyItemClickListener(this));
        /*
         * 初始化刷新监听
         */
        refreshGridView.setOnRefreshListener(new NearbyRefreshListener(this));
        /*
         * 初始化上拉滑动监听
         */
        refreshGridView.setOnLastItemVisibleListener(new NearbyLastItemListener(this));

    }

    /**
     * Does not set loading, so callers that need the guard set it themselves; the loading overlay
     * shown here is dismissed by onHttpResult or onHttpError.
     */
    final void loadFirstPage() {
        String[] keys = { "mod", "action" };
        String[] values = { "market", "index" };
        sendRequest(AppConfig.shopApiUrl, keys, values, 210);
        LoadingHelper.showLoadingFromRoot(getActivity());
    }

    /**
     * Sends page unchanged; only a 211 reply advances it, so after a failed request the next call
     * asks for the same n again.
     */
    final void loadNextPage() {
        String[] keys = { "mod", "action", "n" };
        String[] values = { "market", "getmore", "" + page };
        sendRequest(AppConfig.shopApiUrl, keys, values, 211);
    }
    @Override
    public void onClick(View v) {
        // Both search entries open SearchActivity with src 3, advert images open their link, and
        // ly_fujindiany switches the host activity to tab 2.
        switch (v.getId()) {
            case R.id.wangy_guangb_gengduogn: {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("src", 3);
                startActivity(intent);
            }
            break;
            case R.id.ly_fujinsous: {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("src", 3);
                startActivity(intent);
            }
            break;
            case R.id.img_head_ad:
            case R.id.guanggaotiao_1:
            case R.id.img_jiangpintj_1:
            case R.id.img_jiangpintj_2:
            case R.id.guanggaotiao_3: {
                // String concatenation turns a null tag into "null", but the second tag is read
                // with toString(), so it must have been set by a first-page reply.
                AppHelper.openWebPage(v.getTag() + "", getActivity());
                MobclickAgent.onEvent(getActivity(), v.getTag(R.drawable.ic_launcher)
                        .toString());
                break;
            }
            case R.id.ly_fujinshangj: {
                Intent intent = new Intent(getActivity(),
                        FindStoreActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.ly_fujinjiangp: {
                Intent intent = new Intent(getActivity(),
                        FindGoodsActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.ly_fujindiany: {
                // Tab index 2 is passed to the base activity held by CurrentActivityHolder, with
                // null as the second argument.
                CurrentActivityHolder.getInstance().getBaseActivity().switchTab(2,null);
                break;
            }

        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.cylezo.ddle.BaseFragment#onHttpResult(com.cylezo.ddle.util.Httpbackdata
     * , int)
     */
    @Override
    protected void onHttpResult(Httpbackdata httpbackdata,
                                int requestCode) {
        // Dismissed up front for both request codes.
        LoadingHelper.dismissLoading();
        switch (requestCode) {
            case 210:
                // A first-page reply resets paging so the next loadNextPage sends n=1.
                page = 1;
                // loading is set only when a listener started the request; after the load from
                // initView it stays false and onRefreshComplete is skipped.
                if (loading) {
                    refreshGridView.onRefreshComplete();
                    loading = false;
                }
                // All five slots follow one pattern: "1" in adNshow loads adNimg into its image,
                // shows it and the matching footer view, and stores adNlink and adNtongji as tags;
                // any other value hides both. ad1 to ad5 map to headAdImage, adBannerOne,
                // prizeImage1, prizeImage2 and adBannerThree, and each show key must be present,
                // since equals is called on it.
                if (httpbackdata.getDataMapValueByKey("ad1show").equals("1")) {
                    HttpManager.displayAvatar(httpbackdata.getDataMapValueByKey("ad1img"), headAdImage);
                    headAdImage.setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.img_head_ad).setVisibility(View.VISIBLE);
                    headAdImage.setTag(httpbackdata.getDataMapValueByKey("ad1link"));
                    headAdImage.setTag(R.drawable.ic_launcher,
                            httpbackdata.getDataMapValueByKey("ad1tongji"));
                } else {
                    // The show branch above sets these views back to VISIBLE.
                    headAdImage.setVisibility(View.GONE);
                    footerView.findViewById(R.id.img_head_ad).setVisibility(View.GONE);
                }

                if (httpbackdata.getDataMapValueByKey("ad2show").equals("1")) {
                    HttpManager.displayAvatar(httpbackdata.getDataMapValueByKey("ad2img"), adBannerOne);
                    adBannerOne.setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.guanggaotiao_1).setVisibility(View.VISIBLE);
                    adBannerOne.setTag(httpbackdata.getDataMapValueByKey("ad2link"));
                    adBannerOne.setTag(R.drawable.ic_launcher,
                            httpbackdata.getDataMapValueByKey("ad2tongji"));

                } else {
                    adBannerOne.setVisibility(View.GONE);
                    footerView.findViewById(R.id.guanggaotiao_1).setVisibility(View.GONE);
                }
                if (httpbackdata.getDataMapValueByKey("ad3show").equals("1")) {
                    HttpManager.displayAvatar(httpbackdata.getDataMapValueByKey("ad3img"), prizeImage1);
                    prizeImage1.setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.img_jiangpintj_1).setVisibility(View.VISIBLE);
                    prizeImage1.setTag(httpbackdata.getDataMapValueByKey("ad3link"));
                    prizeImage1.setTag(R.drawable.ic_launcher,
                            httpbackdata.getDataMapValueByKey("ad3tongji"));
                } else {
                    prizeImage1.setVisibility(View.GONE);
                    footerView.findViewById(R.id.img_jiangpintj_1).setVisibility(View.GONE);
                }
                if (httpbackdata.getDataMapValueByKey("ad4show").equals("1")) {
                    HttpManager.displayAvatar(httpbackdata.getDataMapValueByKey("ad4img"), prizeImage2);
                    prizeImage2.setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.img_jiangpintj_2).setVisibility(View.VISIBLE);
                    prizeImage2.setTag(httpbackdata.getDataMapValueByKey("ad4link"));
                    prizeImage2.setTag(R.drawable.ic_launcher,
                            httpbackdata.getDataMapValueByKey("ad4tongji"));
                } else {
                    prizeImage2.setVisibility(View.GONE);
                    footerView.findViewById(R.id.img_jiangpintj_2).setVisibility(View.GONE);
                }
                if (httpbackdata.getDataMapValueByKey("ad5show").equals("1")) {
                    HttpManager.displayAvatar(httpbackdata.getDataMapValueByKey("ad5img"), adBannerThree);
                    adBannerThree.setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.guanggaotiao_3).setVisibility(View.VISIBLE);
                    adBannerThree.setTag(httpbackdata.getDataMapValueByKey("ad5link"));
                    adBannerThree.setTag(R.drawable.ic_launcher,
                            httpbackdata.getDataMapValueByKey("ad5tongji"));
                } else {
                    adBannerThree.setVisibility(View.GONE);
                    footerView.findViewById(R.id.guanggaotiao_3).setVisibility(View.GONE);
                }
                // The first two entries are the adapter's header and footer placeholders: keep them.
                goodsList.subList(2, goodsList.size()).clear();
                // With 20 entries, subList(2, 20).clear() leaves 2, and the new page is appended
                // after them.
                goodsList.addAll(httpbackdata.getDataListArray());
                goodsAdapter.notifyDataSetChanged();
                LoadingHelper.dismissLoading();
                break;
            case 211:
                // page advances whether or not a listener started this request.
                page = page + 1;
                if (loading) {
                    refreshGridView.onRefreshComplete();
                    loading = false;
                }
                // Appends without clearing, so a page delivered twice would appear twice.
                goodsList.addAll(httpbackdata.getDataListArray());
                goodsAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onHttpError(String errorStr, final int requestCode) {
        showToast(errorStr);
        LoadingHelper.dismissLoading();
        if (loading) {
            refreshGridView.onRefreshComplete();
            loading = false;
        }
    }
}
