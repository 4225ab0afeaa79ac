/*
 * Shows the user's orders filtered by t=AppConfig.codeTwenty, with adapter order type 2, in a
 * pull-to-refresh list fed by the shop API. initView inflates the layout, attaches
 * FaRefreshListener and FaLastItemListener, and sends the first request. Replies arrive in
 * onHttpResult or onHttpError by request code. The items list, the page offset used as n, and the
 * refreshing flag are shared between the listeners and these callbacks.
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

@SuppressLint("ValidFragment")
public class DealsFaFragment extends BaseFragment {
    PullToRefreshListView listView;
    /**
     * Set false in initView before the listeners that unbox it are attached; the listeners set it
     * true and both HTTP callbacks clear it.
     */
    Boolean refreshing;
    /**
     * 0 before the first page, 1 after it, plus one per appended page; loadMore sends it as n.
     */
    private int page;
    private ArrayList items = new ArrayList<>();
    private String title;
    private DealOrderAdapter adapter;
    private MyDealsActivity dealsActivity;
    public static String tag = "com.cylezo.ddle.fragment.DealsFragmentFa";

    public DealsFaFragment(Activity activity) {
        super();
        // Throws ClassCastException if the host is not a MyDealsActivity; the no-argument
        // constructor leaves it null for initView to fill.
        dealsActivity = (MyDealsActivity) activity;
    }

    public DealsFaFragment() {
    }

    @Override
    public void initView() {
        if (dealsActivity == null) {
            dealsActivity = (MyDealsActivity) getActivity();
        }
        getRootLayout().addView(getInflater().inflate(
                R.layout.fragment_deals_fa, null), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        refreshing = false;
        page = 0;
        initViews();
        loadOrders();
        Logger.info("onFristOpen", "DealsFragmentFa");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("ondestroy", "DealsFragmentFa");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.info("ondestroyView", "DealsFragmentFa");
    }

    @Override
    public void initData() {
        // Re-applies order type 2 and the last title, then reloads page 0 without the loading
        // indicator.
        adapter.setOrderType(2);
        dealsActivity.setTitle(title);
        refreshOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.error("fra", "DealsFragmentFa");
    }

    private void initViews() {
        title = "待发货订单[" + 0 + "]";
        dealsActivity.setTitle(title);
        listView = (PullToRefreshListView) findView(R.id.lv_deal_fa);
        adapter = new DealOrderAdapter(this, getActivity(), items);
        adapter.setOrderType(2);
        listView.setAdapter(adapter);
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new FaRefreshListener(this));
        listView.setOnLastItemVisibleListener(new FaLastItemListener(this));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.z_wuxinxi, null);
        ((TextView) view.findViewById(R.id.tv_wuxinxi)).setText("您现在还没有未发货的订单");
        listView.setEmptyView(view);
    }

    /**
     * First-page request (n=0) under code 0x65, handled by case 101, with the loading indicator
     * shown.
     */
    final void loadOrders() {
        String[] names = new String[]{"mod", "action",
                "u_token", "n", "t"};
        String[] values = new String[]{"ordermy", "mylist",
                AppHelper.getUserPrefs().getUserToken(), "0", AppConfig.codeTwenty};
        sendRequest(AppConfig.shopApiUrl, names, values, 0x65);
        LoadingHelper.showLoading(getActivity());
    }

    private void refreshOrders() {
        String[] names = new String[]{"mod", "action",
                "u_token", "n", "t"};
        String[] values = new String[]{"ordermy", "mylist",
                AppHelper.getUserPrefs().getUserToken(), "0", AppConfig.codeTwenty};
        sendRequest(AppConfig.shopApiUrl, names, values,0x65);
    }


    /**
     * Next-page request under 0x66; with page 2 it sends n=2, and the 102 reply raises page to 3.
     */
    final void loadMore() {
        String[] names = new String[]{"mod", "action",
                "u_token", "n", "t"};
        String[] values = new String[]{"ordermy", "mylist",
                AppHelper.getUserPrefs().getUserToken(), "" + page, AppConfig.codeTwenty};
        sendRequest(AppConfig.shopApiUrl, names, values, 0x66);
    }

    // 101 loads the first page, 102 appends the next page
    @Override
    protected void onHttpResult(Httpbackdata data, int requestCode) {
        // Every reply, of any code, ends the pending refresh so the listeners can start another.
        if (this.refreshing) {
            this.listView.onRefreshComplete();
            this.refreshing = false;
        }
        switch (requestCode) {
            case 100:
                // The toast is shown only while the fragment is attached, since getActivity()
                // returns null otherwise.
                if(getActivity() != null) {
                    Toast.makeText(getActivity(), "取消订单成功", Toast.LENGTH_SHORT).show();
                }
                items.clear();
                adapter.notifyDataSetChanged();
                // After a cancel, the list is emptied and refilled from the first page.
                loadOrders();
                break;
            case 101:
                // The nums value from the reply fills the count in the title.
                title = "待发货订单[" + data.getDataMapValueByKey("nums") + "]";
                dealsActivity.setTitle(title);
                // Resetting to 1 makes the next loadMore ask for n=1.
                page = 1;
                items.clear();
                adapter.setImageBaseUrl(data.getDataMapValueByKey("goods_pre"));
                items.addAll(data.getDataListArray());
                // The list is handed to the adapter again before the refresh.
                adapter.setOrders(items);
                adapter.notifyDataSetChanged();
                break;
            case 102:
                // Counts the appended page; the new rows go after those already shown.
                ++page;
                items.addAll(data.getDataListArray());
                adapter.setImageBaseUrl(data.getDataMapValueByKey("goods_pre"));
                adapter.setOrders(items);
                adapter.notifyDataSetChanged();
                break;
        }
        LoadingHelper.dismissLoading();
    }

    @Override
    protected void onHttpError(String message, int requestCode) {
        if (this.refreshing) {
            this.listView.onRefreshComplete();
            this.refreshing = false;
        }
        // Errors are toasted only once a first page has loaded; a failed initial load shows
        // nothing.
        if (page > 0) {
            showToast(message);
        }
        switch(requestCode) {
            case -101:
                // Code -101 empties the list so the empty-state view with the no-pending-orders
                // text appears.
                items.clear();
                adapter.setOrders(items);
                adapter.notifyDataSetChanged();
                break;
        }
        LoadingHelper.dismissLoading();
    }

}
