/*
 * Lists the user's orders awaiting payment in a pull-to-refresh list inside MyDealsActivity, whose
 * title shows the count the server returns. initView builds an adapter with order type 1 and
 * requests page 0 under code 101 with the overlay. initData repeats that request without the
 * overlay. A pull from the top reloads page 0, and reaching the last item asks for pageIndex under
 * code 102. Both are guarded by the refreshing flag, which onHttpResult and onHttpError clear.
 */
package com.cylezo.ddle.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
 * 我的交易-待付款
 */
@SuppressLint("ValidFragment")
public class DealsPendingPayFragment extends BaseFragment {
    public static String CLASS_NAME = "com.cylezo.ddle.fragment.DealsFragmentFu";

    PullToRefreshListView listView;
    /**
     * Shared with the two listener classes in this package, which read and set it directly. It is
     * true while a pull or a page load is pending, and it blocks a second load-more request.
     */
    Boolean refreshing;
    /**
     * Stays 0 until the first 101 reply sets it to 1. loadNextPage sends it as n, and each 102
     * reply raises it.
     */
    private int pageIndex;
    private DealOrderAdapter adapter;
    private ArrayList dataList = new ArrayList();
    private String titleText;
    private MyDealsActivity dealsActivity;

    /**
     * The cast requires a MyDealsActivity. With the no-argument constructor the field stays null
     * until initView takes the host activity, which must also be a MyDealsActivity.
     */
    public DealsPendingPayFragment(Activity act) {
        dealsActivity = (MyDealsActivity) act;
    }

    public DealsPendingPayFragment() {
    }

    @Override
    public void initView() {
        if (dealsActivity == null) {
            dealsActivity = (MyDealsActivity) getActivity();
        }
        getRootLayout().addView(getInflater().inflate(R.layout.fragment_deals_fu, null),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        refreshing = false;
        pageIndex = 0;
        initViews();
        loadFirstPage();
        Logger.info("onFristOpen", "DealsFragmentFu");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("ondestroy", "DealsFragmentFu");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.info("ondestroyView", "DealsFragmentFu");
    }

    @Override
    public void initData() {
        // Uses the adapter that initViews creates, so initView must have run before this.
        adapter.setOrderType(1);
        dealsActivity.setTitle(titleText);
        reloadFirstPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.error("fra", "DealsFragmentFu");
    }

    private void initViews() {
        // The title shows a count of 0 until a 101 reply brings the server's count.
        titleText = "待付款订单[0]";
        dealsActivity.setTitle(titleText);

        listView = (PullToRefreshListView) findView(R.id.lv_deal_fu);
        adapter = new DealOrderAdapter(this, getActivity(), dataList);
        adapter.setOrderType(1);
        listView.setAdapter(adapter);
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new DealsPendingPayRefreshListener(this));
        listView.setOnLastItemVisibleListener(new DealsPendingPayLoadMoreListener(this));
        // 设置空界面
        View wuxinxi = LayoutInflater.from(getActivity()).inflate(R.layout.z_wuxinxi, null);
        ((TextView) wuxinxi.findViewById(R.id.tv_wuxinxi)).setText("您现在还没有需要付款的订单");
        listView.setEmptyView(wuxinxi);
    }

    /**
     * 加载第一页的信息
     */
    final void loadFirstPage() {
        // Keys and values pair by index. The first page always sends n "0", and each request in
        // this fragment sends AppConfig.codeEleven as t.
        String[] apiTypes = { "mod", "action", "u_token", "n", "t" };
        String[] apiValues = { "ordermy", "mylist", AppHelper.getUserPrefs().getUserToken(), "0",
                AppConfig.codeEleven };
        sendRequest(AppConfig.shopApiUrl, apiTypes, apiValues, 101);
        LoadingHelper.showLoading(getActivity());
    }

    /**
     * 加载第一页的信息
     */
    private void reloadFirstPage() {
        // Same request and code as loadFirstPage, but without showing the loading overlay.
        String[] apiTypes = { "mod", "action", "u_token", "n", "t" };
        String[] apiValues = { "ordermy", "mylist", AppHelper.getUserPrefs().getUserToken(), "0",
                AppConfig.codeEleven };
        sendRequest(AppConfig.shopApiUrl, apiTypes, apiValues, 101);
    }

    /**
     * 加载后面页面的信息
     */
    final void loadNextPage() {
        String[] apiTypes = { "mod", "action", "u_token", "n", "t" };
        // After the first page pageIndex is 1, so this asks for n=1, and then n=2 after that
        // reply.
        String[] apiValues = { "ordermy", "mylist", AppHelper.getUserPrefs().getUserToken(),
                pageIndex + "", AppConfig.codeEleven };
        sendRequest(AppConfig.shopApiUrl, apiTypes, apiValues, 102);
    }

    /**
     * 网络访问结果处理
     */
    @Override
    protected void onHttpResult(Httpbackdata backdata, int requestType) {
        // Any reply, whatever its code, ends the pull animation and lets the load-more listener
        // fire again.
        if (refreshing) {
            listView.onRefreshComplete();
            refreshing = false;
        }

        switch (requestType) {
        // Under code 100 the fragment toasts only while attached to an activity, then empties the
        // list and requests page 0 again.
        case 100:
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "取消订单成功", Toast.LENGTH_SHORT).show();
            }
            dataList.clear();
            adapter.notifyDataSetChanged();
            loadFirstPage();
            break;
        case 101:
            // The count comes straight from the reply: nums "3" makes the title 待付款订单[3].
            titleText = "待付款订单[" + backdata.getDataMapValueByKey("nums") + "]";
            dealsActivity.setTitle(titleText);
            pageIndex = 1;
            dataList.clear();
            adapter.setImageBaseUrl(backdata.getDataMapValueByKey("goods_pre"));
            dataList.addAll(backdata.getDataListArray());
            adapter.notifyDataSetChanged();
            LoadingHelper.dismissLoading();
            break;

        case 102:
            // The reply's rows are appended and the index advances, even when no rows come back.
            pageIndex++;
            adapter.setImageBaseUrl(backdata.getDataMapValueByKey("goods_pre"));
            dataList.addAll(backdata.getDataListArray());
            adapter.notifyDataSetChanged();
            break;
        }
        LoadingHelper.dismissLoading();
    }

    /**
     * 网络错误处理
     */
    @Override
    protected void onHttpError(String message, int requestType) {
        if (refreshing) {
            listView.onRefreshComplete();
            refreshing = false;
        }
        // A failure is toasted only after a first page has loaded; a failure before then only
        // clears the refresh state and the overlay.
        if (pageIndex > 0) {
            showToast(message);
        }
        switch (requestType) {
        // The -101 case clears the list and passes the emptied list back to the adapter before
        // redrawing.
        case -101:
            dataList.clear();
            adapter.setOrders(dataList);
            adapter.notifyDataSetChanged();
            break;
        }

        LoadingHelper.dismissLoading();
    }

}
