/*
 * Lists the user's orders awaiting review inside MyDealsActivity, reusing the pending-payment
 * layout with order type 4 and AppConfig.codeForty as t. initView requests page 0 under 101 with
 * the overlay, every onResume refetches page 0 under 104 without it, and the last-item listener
 * appends pages under 102. Replies under 103 and 111 empty the list and call loadFirstPage,
 * returning early so the overlay that call shows stays up until its 101 reply. The refreshing
 * flag, shared with the two listener classes, blocks overlapping loads.
 */
package com.cylezo.ddle.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.activity.MyDealsActivity;
import com.cylezo.ddle.adapter.DealOrderAdapter;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * 我的交易-待评价
 */
@SuppressLint("ValidFragment")
public class DealsPendingReviewFragment extends BaseFragment {
    public static String CLASS_NAME = "com.cylezo.ddle.fragment.DealsFragmentPing";

    PullToRefreshListView listView;
    /**
     * Read and set by both listener classes in this package. It is true while a pull or page load
     * is pending and is cleared by either network handler.
     */
    Boolean refreshing;
    /**
     * 0 until a 101 or 104 reply sets it to 1. Each 102 reply raises it, and loadNextPage sends it
     * as n.
     */
    private int pageIndex;
    private DealOrderAdapter adapter;
    private ArrayList dataList = new ArrayList();
    private String titleText;
    private MyDealsActivity dealsActivity;

    /**
     * The cast requires a MyDealsActivity. The no-argument constructor leaves the field null until
     * initView fills it from the host.
     */
    public DealsPendingReviewFragment(Activity act) {
        dealsActivity = (MyDealsActivity) act;
    }

    public DealsPendingReviewFragment() {
    }

    @Override
    public void initView() {
        if (dealsActivity == null) {
            dealsActivity = (MyDealsActivity) getActivity();
        }
        // Reuses the pending-payment layout and its list id lv_deal_fu.
        getRootLayout().addView(getInflater().inflate(R.layout.fragment_deals_fu, null),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        refreshing = false;
        pageIndex = 0;
        initViews();
        loadFirstPage();
        Logger.info("onFristOpen", "DealsFragmentPing");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("ondestroy", "DealsFragmentPing");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.info("ondestroyView", "DealsFragmentPing");
    }

    /**
     * Every resume resets the order type and title and refetches page 0 under code 104, without
     * the overlay.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The adapter and titleText come from initViews, so initView must have run before the
        // first resume reaches this line.
        adapter.setOrderType(4);
        dealsActivity.setTitle(titleText);
        reloadPendingOrders();
        Logger.error("fra", "DealsFragmentPing");
    }

    @Override
    public void initData() {
        Logger.error("PING", "ONOPEN");
    }

    private void initViews() {
        // The title shows a count of 0 until a 101 or 104 reply brings the server's count.
        titleText = "待评价订单[0]";
        dealsActivity.setTitle(titleText);

        listView = (PullToRefreshListView) findView(R.id.lv_deal_fu);
        adapter = new DealOrderAdapter(this, getActivity(), dataList);
        adapter.setOrderType(4);
        listView.setAdapter(adapter);
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new DealsPendingReviewRefreshListener(this));
        listView.setOnLastItemVisibleListener(new DealsPendingReviewLoadMoreListener(this));
        // 设置空界面
        View wuxinxi = LayoutInflater.from(getActivity()).inflate(R.layout.z_wuxinxi, null);
        ((TextView) wuxinxi.findViewById(R.id.tv_wuxinxi)).setText("您现在还没有需要评价的订单");
        listView.setEmptyView(wuxinxi);
    }

    /**
     * 加载第一页的信息
     */
    final void loadFirstPage() {
        String[] apiTypes = { "mod", "action", "u_token", "n", "t" };
        // Keys and values pair by index. n "0" asks for the first page, and t is
        // AppConfig.codeForty in every request this fragment sends.
        String[] apiValues = { "ordermy", "mylist", AppHelper.getUserPrefs().getUserToken(), "0",
                AppConfig.codeForty };
        sendRequest(AppConfig.shopApiUrl, apiTypes, apiValues, 101);
        LoadingHelper.showLoading(getActivity());
    }

    /**
     * 重新加载第一页的信息
     */
    private void reloadPendingOrders() {
        String[] apiTypes = { "mod", "action", "u_token", "n", "t" };
        String[] apiValues = { "ordermy", "mylist", AppHelper.getUserPrefs().getUserToken(), "0",
                AppConfig.codeForty };
        // Code 104 lets onHttpError clear the list when this reload fails. A failed 101 keeps the
        // list. (103 is the adapter's confirm-receipt reply.)
        sendRequest(AppConfig.shopApiUrl, apiTypes, apiValues, 104);
    }

    /**
     * 加载后面页面的信息
     */
    final void loadNextPage() {
        String[] apiTypes = { "mod", "action", "u_token", "n", "t" };
        // With pageIndex at 1 after the first page, this asks for n=1, then n=2.
        String[] apiValues = { "ordermy", "mylist", AppHelper.getUserPrefs().getUserToken(),
                pageIndex + "", AppConfig.codeForty };
        sendRequest(AppConfig.shopApiUrl, apiTypes, apiValues, 102);
    }

    /**
     * 网络访问结果处理
     */
    @Override
    protected void onHttpResult(Httpbackdata backdata, int requestType) {
        // Clearing the flag on any reply lets both the pull and the load-more listener act again.
        if (refreshing) {
            listView.onRefreshComplete();
            refreshing = false;
        }

        switch (requestType) {
        // Like 103 this returns before the final dismissLoading, so the overlay from loadFirstPage
        // stays up.
        case 111:
            dataList.clear();
            adapter.notifyDataSetChanged();
            loadFirstPage();
            return;
        case 101:
            // The count comes straight from the reply: nums "2" makes the title 待评价订单[2].
            titleText = "待评价订单[" + backdata.getDataMapValueByKey("nums") + "]";
            dealsActivity.setTitle(titleText);
            pageIndex = 1;
            dataList.clear();
            adapter.setImageBaseUrl(backdata.getDataMapValueByKey("goods_pre"));
            dataList.addAll(backdata.getDataListArray());
            adapter.notifyDataSetChanged();
            break;

        case 102:
            // Appends the rows and advances the index, even when no rows come back.
            pageIndex++;
            adapter.setImageBaseUrl(backdata.getDataMapValueByKey("goods_pre"));
            dataList.addAll(backdata.getDataListArray());
            adapter.notifyDataSetChanged();
            break;

        // A confirmed receipt (sent by the adapter under 103) empties the list and reloads page 0.
        case 103:
            showToast("收货已经确认");
            dataList.clear();
            adapter.notifyDataSetChanged();
            loadFirstPage();
            return;
        case 104:
            titleText = "待评价订单[" + backdata.getDataMapValueByKey("nums") + "]";
            dealsActivity.setTitle(titleText);
            pageIndex = 1;
            dataList.clear();
            adapter.setImageBaseUrl(backdata.getDataMapValueByKey("goods_pre"));
            dataList.addAll(backdata.getDataListArray());
            adapter.notifyDataSetChanged();
            break;
        }
        // Reached by 101, 102 and 104 replies; 103 and 111 skip it on purpose.
        LoadingHelper.dismissLoading();
    }

    /**
     * 网络错误处理
     */
    @Override
    protected void onHttpError(String message, int requestType) {
        // Only a failed 104 reload clears the list. Other failures keep what is shown.
        switch (requestType) {
        case -104:
            dataList.clear();
            adapter.notifyDataSetChanged();
            break;
        }
        if (refreshing) {
            listView.onRefreshComplete();
            refreshing = false;
        }
        // A failure is toasted only after a first page has loaded; before that it only clears the
        // refresh state and the overlay.
        if (pageIndex > 0) {
            showToast(message);
        }
        LoadingHelper.dismissLoading();
    }

}
