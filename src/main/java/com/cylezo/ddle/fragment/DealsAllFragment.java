/*
 * Shows every order of the signed-in user in a pull-to-refresh list fed by the shop API. initView
 * inflates the layout, wires the adapter and the two listener classes, and sends the first
 * request. Replies come back through onHttpResult or onHttpError, keyed by request code. The items
 * list given to the adapter, the page offset sent as n, and the refreshing flag that the listeners
 * set and the callbacks clear are shared across these steps.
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
import com.cylezo.ddle.AppFlags;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.activity.MyDealsActivity;
import com.cylezo.ddle.adapter.DealOrderAdapter;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.NumberUtils;

import java.util.ArrayList;

import ren.android.ddle.R;

@SuppressLint("ValidFragment")
public class DealsAllFragment extends BaseFragment {
    PullToRefreshListView listView;
    /**
     * Boxed flag shared with the listeners; initView sets it to false before they are attached, so
     * their unboxing checks see a value.
     */
    Boolean refreshing;
    /**
     * Offset sent as n by loadMore: 0 until the first page arrives, then 1, and one more after
     * each appended page.
     */
    private int page;
    /**
     * Passed to the adapter at construction; the callbacks change it and then call
     * notifyDataSetChanged.
     */
    private ArrayList items = new ArrayList<>();
    private String title;
    private DealOrderAdapter adapter;
    private MyDealsActivity dealsActivity;
    public static String tag = "com.cylezo.ddle.fragment.DealsFragmentAll";

    public DealsAllFragment(Activity activity) {
        super();
        // Throws ClassCastException if the host is not a MyDealsActivity; the no-argument
        // constructor leaves it null for initView to fill.
        dealsActivity = (MyDealsActivity) activity;

    }

    public DealsAllFragment() {
    }

    @Override
    public void initView() {
        if (dealsActivity == null) {
            dealsActivity = (MyDealsActivity) getActivity();
        }
        getRootLayout().addView(getInflater().inflate(
                R.layout.fragment_deals_all, null), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Reset before initViews attaches the listeners and before the first request goes out.
        refreshing = false;
        page = 0;
        initViews();
        loadOrders();
        Logger.info("onFristOpen", "DealsFragmentAll");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("ondestroy", "DealsFragmentAll");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.info("ondestroyView", "DealsFragmentAll");
    }

    @Override
    public void initData() {
        // Re-shows the last title and reloads page 0 without the loading indicator that loadOrders
        // shows.
        dealsActivity.setTitle(title);
        refreshOrders();
        adapter.setOrderType(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.error("fra", "dealsfragmentall");
    }

    private void initViews() {
        title = "全部订单[0]";
        dealsActivity.setTitle(title);
        listView = (PullToRefreshListView) findView(R.id.lv_deal_all);
        adapter = new DealOrderAdapter(this, getActivity(), items);
        adapter.setOrderType(0);
        listView.setAdapter(adapter);
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new AllRefreshListener(this));
        listView.setOnLastItemVisibleListener(new AllLastItemListener(this));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.z_wuxinxi, null);
        ((TextView) view.findViewById(R.id.tv_wuxinxi)).setText("您现在还没有订单");
        listView.setEmptyView(view);
    }

    /**
     * Requests the first page (n=0) under code 0x65, which onHttpResult handles as case 101, and
     * shows the loading indicator.
     */
    final void loadOrders() {
        String[] names = new String[]{"mod", "action",
                "u_token", "n", "t"};
        String[] values = new String[]{"ordermy", "mylist",
                AppHelper.getUserPrefs().getUserToken(), "0", "0"};
        sendRequest(AppConfig.shopApiUrl, names, values, 0x65);
        LoadingHelper.showLoading(getActivity());
    }

    private void refreshOrders() {
        String[] names = new String[]{"mod", "action",
                "u_token", "n", "t"};
        String[] values = new String[]{"ordermy", "mylist",
                AppHelper.getUserPrefs().getUserToken(), "0", "0"};
        sendRequest(AppConfig.shopApiUrl, names, values,0x65);
    }


    /**
     * Asks for the page at the current offset under code 0x66; with page 1 it sends n=1, and the
     * 102 reply moves page to 2.
     */
    final void loadMore() {
        String[] names = new String[]{"mod", "action",
                "u_token", "n", "t"};
        String[] values = new String[]{"ordermy", "mylist",
                AppHelper.getUserPrefs().getUserToken(), "" + page, "0"};
        sendRequest(AppConfig.shopApiUrl, names, values, 0x66);
    }

    // 101 loads the first page, 102 appends the next page
    @Override
    protected void onHttpResult(Httpbackdata data, int requestCode) {
        boolean jypassEnabled = true;
        // Any reply ends a pending pull or last-row load, whatever its code, so the listeners
        // accept the next one.
        if (this.refreshing) {
            this.listView.onRefreshComplete();
            this.refreshing = false;
        }
        switch (requestCode) {
            case 88:
                // A jypass of 0 turns AppFlags.enabled off; any other parsed value leaves it on.
                if (NumberUtils.parseIntSafe(data.getDataMapValueByKey("jypass")) == 0) {
                    jypassEnabled = false;
                }
                AppFlags.enabled = jypassEnabled;
                break;
            case 100:
                showToast("取消订单成功");
                // After a cancel, the list is emptied and reloaded from the first page.
                items.clear();
                adapter.notifyDataSetChanged();
                loadOrders();
                break;
            case 101:
                // The nums value from the reply fills the count in the title.
                title = "全部订单[" + data.getDataMapValueByKey("nums") + "]";
                dealsActivity.setTitle(title);
                // A fresh first page resets the offset, so the next loadMore sends n=1.
                page = 1;
                items.clear();
                adapter.setImageBaseUrl(data.getDataMapValueByKey("goods_pre"));
                items.addAll(data.getDataListArray());
                adapter.notifyDataSetChanged();
                LoadingHelper.dismissLoading();
                break;
            case 102:
                ++page;
                adapter.setImageBaseUrl(data.getDataMapValueByKey("goods_pre"));
                items.addAll(data.getDataListArray());
                adapter.notifyDataSetChanged();
                break;
            case 103:
                showToast("收货已经确认");
                items.clear();
                adapter.notifyDataSetChanged();
                loadOrders();
                // Returning skips the trailing dismissLoading, so the indicator loadOrders just
                // showed stays up until the reload's 101 reply.
                return;
        }
        LoadingHelper.dismissLoading();
    }

    @Override
    protected void onHttpError(String message, int requestCode) {
        if (this.refreshing) {
            this.listView.onRefreshComplete();
            this.refreshing = false;
        }
        // The message is shown only once a first page has loaded; a failed initial load stays
        // silent.
        if (page > 0) {
            showToast(message);
        }
        switch(requestCode) {
            case -101:
                // On code -101 the list is emptied and handed to the adapter so the empty view
                // appears.
                items.clear();
                adapter.setOrders(items);
                adapter.notifyDataSetChanged();
                break;
        }
        LoadingHelper.dismissLoading();
    }

}
