/*
 * Lists the projects the user started, filtered by a status value sent as "t", with
 * pull-to-refresh and paged loading. loadMode picks between two request families: plain ones (ids
 * 101 and 102) and ones that carry "yq"=1 (ids 103 and 104). onRefresh and onLoadMore route by
 * loadMode. onLoadStrSuccess keeps pageIndex and the flag passed to the adapter in step with the
 * reply id.
 */
package com.cylezo.credit.credit.ptop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cylezo.credit.credit.ptop.adapter.FangBidAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.view.tab.TabIndicatorLayout;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;

import ren.android.ddle.R;

public class MyFangBidActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Only the value 2 selects the "yq" requests; its default 0, or any other value, selects the
     * plain ones.
     */
    int loadMode; // 加载的模式

    TabIndicatorLayout tabIndicator;
    private TextView titleView;

    private int pageIndex;
    private SwipeToLoadLayout swipeLayout;
    private FangBidAdapter adapter;
    /**
     * Handed to the adapter, and passed back to it through setData after each reply.
     */
    ArrayList bidList = new ArrayList();
    /**
     * Sent as "t". It stays "0" unless the "huankuanzhong" tag sets it to "1".
     */
    String statusFilter = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_p_activity_my_fang_bid);

        initViews();

        // With no tag, the default filter loads. A "huankuanzhong" tag loads filter "1" and moves
        // the indicator to position 1. A tag with any other value sends no request here, so the
        // list stays empty until a refresh.
        if (getIntent().hasExtra("tag")) {
            if (getIntent().getStringExtra("tag").equals("huankuanzhong")) {
                statusFilter = "1";
                loadBids();
                tabIndicator.selectTab(1);
            }
        }
        else {
            loadBids();
        }
    }

    private void initViews() {
        tabIndicator = (TabIndicatorLayout) findViewById(R.id.ti_header);
        // Tab positions 0 to 3 follow this array; onCreate selects position 1 for the
        // "huankuanzhong" tag.
        String[] tabs = new String[]{"全部", "即将还款", "已逾期", "已还完"};
        tabIndicator.setTabIndicatorClickListener(new MyFangBidTabListener(this));
        tabIndicator.setTabs(tabs);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("我发起的项目");

        findViewById(R.id.ll_back).setOnClickListener(this);

        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        RecyclerView swipeTarget = (RecyclerView) findViewById(R.id.swipe_target);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);
        // 分页加载监听
        swipeTarget.addOnScrollListener(new LoadMoreListener(
                swipeLayout));
        // 适配器
        adapter = new FangBidAdapter(this, bidList);
        // 空数据提示
        View emptyView = LayoutInflater.from(this).inflate(
                R.layout.z_wuxinxi, null);
        // The shared empty layout gets its own text here, so this list shows its own message when
        // it is empty.
        TextView emptyText = (TextView) emptyView.findViewById(R.id.tv_wuxinxi);
        emptyText.setText("还没有发起过项目");
        adapter.setEmptyView(emptyView);

        swipeTarget.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyFangBidItemClickListener(this));
    }

    final void loadBids() {
        // Reset both when the request is sent and when its reply lands, so a load-more fired
        // before the reply still asks for n=1.
        pageIndex = 1;
        String[] httpkeys = {"mod", "action", "ltype", "u_token", "t"};
        String[] httpvalues = {"p2pobjectlist", "index", "2", getCreditToken(),
                statusFilter, };
        getHtmlFromServer(AppConfig.apiUrl, httpkeys, httpvalues,
                101);
    }

    final void loadGuaranteedBids() {
        pageIndex = 1;
        // Same as loadBids plus "yq"=1. Its reply id 103 makes the adapter receive true.
        String[] httpkeys = {"mod", "action", "ltype", "u_token", "t", "yq"};
        String[] httpvalues = {"p2pobjectlist", "index", "2", getCreditToken(),
                statusFilter, "1"};
        getHtmlFromServer(AppConfig.apiUrl, httpkeys, httpvalues,
                103);
    }

    private void loadMoreBids() {
        String[] httpkeys = {"mod", "action", "ltype", "u_token", "n", "t"};
        // For example, after a first-page reply pageIndex is 1, so this sends n=1, and reply 102
        // raises pageIndex to 2.
        String[] httpvalues = {"p2pobjectlist", "getmore", "2",
                getCreditToken(), pageIndex + "",
                statusFilter};
        getHtmlFromServer(AppConfig.apiUrl, httpkeys, httpvalues,
                102);
    }

    private void loadMoreGuaranteedBids() {
        String[] httpkeys = {"mod", "action", "ltype", "u_token", "n", "t", "yq"};
        String[] httpvalues = {"p2pobjectlist", "getmore", "2",
                getCreditToken(), pageIndex + "",
                statusFilter, "1"};
        getHtmlFromServer(AppConfig.apiUrl, httpkeys, httpvalues,
                104);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata backdata, int requestId) {
        // Both gestures share these indicators, so every reply turns both off.
        stopRefreshing();
        switch (requestId) {
            // 101 and 103 replace the rows, while 102 and 104 append. The flag passed to setData
            // is true only for the "yq" replies.
            case 101:
                pageIndex = 1;
                bidList.clear();
                bidList.addAll(backdata.getDataListArray());
                adapter.setData(bidList, false);
                break;
            case 102:
                pageIndex++;
                bidList.addAll(backdata.getDataListArray());
                adapter.setData(bidList, false);
                break;
            case 103:
                pageIndex = 1;
                bidList.clear();
                bidList.addAll(backdata.getDataListArray());
                adapter.setData(bidList, true);
                break;
            case 104:
                pageIndex++;
                bidList.addAll(backdata.getDataListArray());
                adapter.setData(bidList, true);
                break;
        }
    }

    @Override
    protected void onLoadStrError(String error, int requestId) {
        // Clears both indicators so that a failed page does not leave a spinner running.
        stopRefreshing();
        showLong(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back: // 返回按钮
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more branch on the same loadMode, so appended pages come from the same
        // family as the rows already shown.
        if (loadMode == 2) {
            loadGuaranteedBids();
        } else {
            loadBids();
        }
    }

    @Override
    public void onLoadMore() {
        if (loadMode == 2) {
            loadMoreGuaranteedBids();
        } else {
            loadMoreBids();
        }
    }

    public void stopRefreshing() {
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }
}
