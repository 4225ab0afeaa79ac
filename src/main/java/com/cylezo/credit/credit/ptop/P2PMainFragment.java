/*
 * Shows a company page: a header with its name, address, background, avatar, follow state and
 * three bid counts, above a pull-to-refresh list of its bids. initView resolves companyId, builds
 * the list and header, then requests the first page. Each request goes through sendRequest with a
 * code: 1 for the first page, 2 for the next page, 3 for following. onHttpResult fills the header
 * and replaces the list on 1, and appends on 2. After a successful follow it reloads the first
 * page so the icon shows the server's state.
 */
package com.cylezo.credit.credit.ptop;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.credit.adapter.BidListAdapter2;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.activity.SearchActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

public class P2PMainFragment extends BaseFragment implements View.OnClickListener {
    ImageView bgImage;
    ImageView followImage;
    PullToRefreshListView listView;
    private BidListAdapter2 adapter;
    /**
     * True when companyId came from the host activity; decides whether the back button gets a
     * handler or the header swaps its images instead.
     */
    private boolean isStandalone;
    private View headerView;
    ArrayList dataList = new ArrayList();
    Boolean isLoading = false;
    /**
     * Next page number sent as n; reset to 1 by each first-page result and raised by one after
     * each next-page result.
     */
    private int page = 0;
    private String companyId = "";

    @Override
    public void initView() {
        ViewGroup contentRoot = getRootLayout();
        View contentView = getInflater().inflate(R.layout.credit_activity_p2p_main,
                null);
        contentRoot.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        isLoading = false;
        page = 1;

        // companyId starts empty and is set only here, so the first initView reads it from the
        // host activity, which must be a P2PMainActivity or the cast fails.
        if (companyId.equals("")) {
            //  单独的activity 中，从宿主 activity 获取参数
            companyId = ((P2PMainActivity) getActivity()).getUid();
            isStandalone = true;
        }
        setupListView();
        // The list and header must exist before this request, since its result writes into both.
        loadFirstPage();
    }

    @Override
    public void initData() {

    }

    private void setupListView() {
        if (isStandalone) {
            findView(R.id.ll_back).setOnClickListener(this);
        } else {
            findView(R.id.img_bendqiye).setVisibility(View.VISIBLE);
            findView(R.id.img_back).setVisibility(View.GONE);
        }

        listView = (PullToRefreshListView) findView(R.id.lv_p2p_main);
        adapter = new BidListAdapter2(getActivity(), dataList);
        listView.setAdapter(adapter);
        // Only pulling down from the top triggers a refresh; later pages come from the
        // last-item-visible listener.
        listView.setMode(Mode.PULL_FROM_START);

        headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.credit_z_qiyept_shouye, null);

        // The label and the number of each pair go to the same branch in onClick.
        headerView.findViewById(R.id.tv_bid_count_pre).setOnClickListener(this);
        headerView.findViewById(R.id.tv_bid_count).setOnClickListener(this);
        headerView.findViewById(R.id.tv_bid_ing_pre).setOnClickListener(this);
        headerView.findViewById(R.id.tv_bid_ing).setOnClickListener(this);
        headerView.findViewById(R.id.tv_bid_ed_pre).setOnClickListener(this);
        headerView.findViewById(R.id.tv_bid_ed).setOnClickListener(this);

        // The four extra header buttons get click handlers only on a child station; elsewhere
        // their container is hidden.
        if (AppHelper.isChildStation(getActivity())) {
            headerView.findViewById(R.id.ly_lanmurk).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.ly_heimingd_btn).setOnClickListener(this);
            headerView.findViewById(R.id.ly_xiaoxi_btn).setOnClickListener(this);
            headerView.findViewById(R.id.shouye_zhengxincx).setOnClickListener(this);
            headerView.findViewById(R.id.shouye_sousuo).setOnClickListener(this);
        } else {
            headerView.findViewById(R.id.ly_lanmurk).setVisibility(View.GONE);
        }

        listView.getRefreshableView().addHeaderView(headerView);

        listView.setOnItemClickListener(new P2PMainItemClickListener(this));

        listView.setOnRefreshListener(new P2PMainRefreshListener(this));

        listView.setOnLastItemVisibleListener(new P2PMainLoadMoreListener(this));
    }

    /**
     * 加载更多
     */
    final void loadNextPage() {
        // With page at 1 right after a first-page result, the first getmore sends n=1, and a
        // success moves page to 2.
        String[] paramNames = {"mod", "action", "com", "is_show", "n", "showbid"};
        String[] paramValues = {"p2pobjectlist", "getmore", companyId, "3", page + "", "1"};
        sendRequest(AppConfig.apiUrl, paramNames, paramValues, 2);
    }

    final void loadFirstPage() {
        // Unlike loadNextPage this sends gd=1 and no n, and it shows the loading dialog that case
        // 1 of onHttpResult dismisses.
        String[] paramNames = {"mod", "action", "com", "is_show", "showbid", "gd"};
        String[] paramValues = {"p2pobjectlist", "index", companyId, "3", "1", "1"};
        LoadingHelper.showLoading(getActivity());
        sendRequest(AppConfig.apiUrl, paramNames, paramValues, 1);
    }

    @Override
    protected void onHttpResult(Httpbackdata result, int requestCode) {
        // Both are reset for every result code, a follow included, so any pending pull gesture
        // ends.
        isLoading = false;
        if (listView != null) {
            listView.onRefreshComplete();
        }

        switch (requestCode) {
            case 1: {
                setTextById(R.id.tv_title, result.getDataMapValueByKey("cname"));
                // The header images are looked up and given click handlers on each first-page
                // result, so they respond only after the first load.
                bgImage = (ImageView) headerView
                        .findViewById(R.id.img_qiyebeijing);
                followImage = (ImageView) headerView
                        .findViewById(R.id.img_guanzhu);
                // Only a care value of exactly "1" picks the followed icon; any other value, null
                // included, shows the unfollowed one.
                if ("1".equals(result.getDataMapValueByKey("care"))) {
                    followImage.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.ic_guanzhu_yes));
                } else {
                    followImage.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.ic_guanzhu));
                }
                bgImage.setOnClickListener(this);
                followImage.setOnClickListener(this);

                HttpManager.displayImage(result.getDataMapValueByKey("bgimg"), bgImage);
                HttpManager.displayAvatar(result.getDataMapValueByKey("u_avatar"),((ImageView) headerView.findViewById(R.id.user_avatar)));
                ((TextView) findView(R.id.textView1)).setText(result
                        .getDataMapValueByKey("cname"));
                ((TextView) findView(R.id.textView2)).setText(result
                        .getDataMapValueByKey("caddress"));
                setViewTextValue(headerView, R.id.tv_bid_count,
                        result.getDataMapValueByKey("onum"));
                setViewTextValue(headerView, R.id.tv_bid_ing,
                        result.getDataMapValueByKey("object_going"));
                setViewTextValue(headerView, R.id.tv_bid_ed,
                        result.getDataMapValueByKey("object_finish"));
                // page goes back to 1 and the old rows are dropped, so a refresh replaces the list
                // rather than growing it.
                page = 1;
                dataList.clear();
                dataList.addAll(result.getDataListArray());
                adapter.notifyDataSetChanged();
                LoadingHelper.dismissLoading();
                break;
            }

            case 2: {
                // page is raised before appending so the next getmore asks for the following page.
                page++;
                dataList.addAll(result.getDataListArray());
                adapter.notifyDataSetChanged();
                break;
            }

            case 3: {
                showToast("关注成功");
                LoadingHelper.dismissLoading();
                // Reloading the first page refreshes the follow icon and counts; loadFirstPage
                // shows the loading dialog again right after it was dismissed.
                loadFirstPage();
                break;
            }
        }
    }

    @Override
    protected void onHttpError(String error, int errcode) {
        // Errors show the server message and end the pull state but leave page and dataList as
        // they were.
        showToast(error);
        isLoading = false;
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                getActivity().finish();
                break;
            case R.id.img_qiyebeijing:
                showToast("NShowActivity");
                break;
            case R.id.img_guanzhu:
                // Following needs a logged-in user's token; otherwise the login prompt is shown
                // and no request is sent.
                if (AppHelper.isLoggedIn()) {
                    String paramNames[] = {"mod", "action", "id", "u_token"};
                    String paramValues[] = {"dong", "care", companyId,
                            AppHelper.getUserPrefs().getToken()};
                    sendRequest(AppConfig.apiUrl, paramNames,
                            paramValues, 3);
                    LoadingHelper.showLoading(getActivity());

                } else {
                    AppHelper.showLoginRequired(getActivity(), 19);
                }
                break;
            case R.id.tv_bid_count_pre:
            case R.id.tv_bid_count:
                // Each pair opens the same list screen with this company and the same is_show and
                // showbid, differing only in title and repay_status (3, 1 or 2).
                startActivity(new Intent(getActivity(), CustomBidListActivity.class).putExtra("title", "筹款中项目").putExtra("com", companyId).putExtra("is_show", "3")
                        .putExtra("repay_status", "3").putExtra("showbid", "1"));
                break;
            case R.id.tv_bid_ing_pre:
            case R.id.tv_bid_ing:
                startActivity(new Intent(getActivity(), CustomBidListActivity.class).putExtra("title", "收益中项目").putExtra("com", companyId).putExtra("is_show", "3").putExtra("showbid", "1")
                        .putExtra("repay_status", "1"));
                break;
            case R.id.tv_bid_ed_pre:
            case R.id.tv_bid_ed:
                startActivity(new Intent(getActivity(), CustomBidListActivity.class).putExtra("title", "已完成项目").putExtra("com", companyId).putExtra("is_show", "3").putExtra("showbid", "1")
                        .putExtra("repay_status", "2"));
                break;
            case R.id.ly_heimingd_btn:
                // 本地企业 黑名单
                showToast("BlackNamesActivity");
                break;
            case R.id.ly_xiaoxi_btn:
                // 本地企业 最新消息
                AppHelper.openWebPage("http://ws.portal.example//news-12.html?_sp=1", getActivity());
                break;
            case R.id.shouye_zhengxincx:
                // 本地企业 征信查询
                AppHelper.openWebPage(AppConfig.getConfig("qyurl"),
                        getActivity());
                break;
            case R.id.shouye_sousuo:
                // 本地企业 搜索
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("ic_code", ""));
                break;
        }
    }
}
