/*
 * Shows the user's bid list under four status tabs, with pull-to-refresh and paged loading. The
 * chosen tab sets statusFilter, and every request sends it as "hktype". Index requests (id 101)
 * replace the list, and getmore requests (id 2) append to it, while pageIndex tracks the page to
 * ask for next. The first load happens in onResume, so the filter chosen in onCreate from the
 * "tag" extra is already set by then, and each return to the screen reloads page one. Both reply
 * handlers stop both swipe indicators before they touch the data.
 */
package com.cylezo.credit.credit.ptop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cylezo.credit.credit.ptop.adapter.BidListAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * 我的投标列表
 */
public class MyBidListActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Set to 1 by each first-page reply and raised by one for each appended page, then sent as
     * "n". Before any first-page reply it is still 0, so a load-more at that point asks for n=0.
     */
    private int pageIndex;
    private TextView titleView;
    /**
     * Holds "0" to "3" and matches the tabViews index, so the filter and the highlighted tab stay
     * in step.
     */
    private String statusFilter;
    /**
     * Indexed 0 to 3 in the order all, custom, over repay, next repay; onClick and onCreate rely
     * on this same order.
     */
    private TextView[] tabViews;
    int normalTextColor; // 标签普通状态文字颜色
    int normalBgColor; // 标签普通状态背景颜色
    int selectedTextColor; // 标签选中状态文字颜色
    int selectedBgColor; // 标签选中状态背景颜色

    private SwipeToLoadLayout swipeLayout;
    private BidListAdapter adapter;
    /**
     * Handed to the adapter in initViews. Replies change this list in place and then notify the
     * adapter.
     */
    ArrayList bidList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_p_activity_my_bid);

        pageIndex = 0;

        // Must run before selectTab, which reads tabViews and the four colours set here.
        initViews();

        // 默认显示全部数据
        statusFilter = "0";
        selectTab(0);

        // A "nextrepay" tag opens on the fourth tab with filter "3"; any other tag keeps the
        // default filter "0".
        if (getIntent().hasExtra("tag")) {
            String extra = getIntent().getStringExtra("tag");
            // 下期还款
            if (extra.equals("nextrepay")) {
                statusFilter = "3";
                selectTab(3);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one with the current filter each time the screen comes back, so any
        // appended pages are dropped.
        loadBidList();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("投标列表");

        tabViews = new TextView[4];
        tabViews[0] = (TextView) findViewById(R.id.tv_all);
        tabViews[1] = (TextView) findViewById(R.id.tv_custom);
        tabViews[2] = (TextView) findViewById(R.id.tv_over_repay);
        tabViews[3] = (TextView) findViewById(R.id.tv_next_repay);

        // 初始化tab样式
        normalTextColor = getResources().getColor(R.color.txt_home_color);
        normalBgColor = getResources().getColor(R.color.bottom_bg);
        selectedTextColor = getResources().getColor(R.color.txt_home_color_ed);
        selectedBgColor = getResources().getColor(
                R.color.home_botton_bg_selected);

        findViewById(R.id.ll_head_tab).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_all).setOnClickListener(this);
        findViewById(R.id.tv_custom).setOnClickListener(this);
        findViewById(R.id.tv_over_repay).setOnClickListener(this);
        findViewById(R.id.tv_next_repay).setOnClickListener(this);

        findViewById(R.id.ll_back).setOnClickListener(this);

        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        RecyclerView swipeTarget = (RecyclerView) findViewById(R.id.swipe_target);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);
        // 分页加载监听
        swipeTarget.addOnScrollListener(new LoadMoreListener(swipeLayout));
        // 列表适配器
        adapter = new BidListAdapter(this, bidList);
        // 空数据提示
        View emptyView = LayoutInflater.from(this).inflate(
                R.layout.z_wuxinxi, null);
        adapter.setEmptyView(emptyView);
        swipeTarget.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyBidListItemClickListener(this));
    }

    private void loadBidList() {
        String[] httpKeys = {"mod", "action", "ltype", "u_token", "hktype"};
        String[] httpVals = {"p2pbidlist", "index", "1", getCreditToken(),
                statusFilter};
        // The reply arrives in onLoadStrSuccess or onLoadStrError with id 101.
        getHtmlFromServer(AppConfig.apiUrl, httpKeys, httpVals, 101);
    }

    private void loadMoreBids() {
        String[] httpKeys = {"mod", "n", "action", "ltype", "u_token",
                "hktype"};
        // The page number comes from pageIndex. For example, after the first page this sends n=1,
        // and a successful reply raises pageIndex to 2.
        String[] httpVals = {"p2pbidlist", pageIndex + "", "getmore", "1",
                getCreditToken(), statusFilter};
        getHtmlFromServer(AppConfig.apiUrl, httpKeys, httpVals, 2);
    }

    /**
     * Clears the highlight from all four tabs, then highlights index; an index outside 0 to 3
     * throws ArrayIndexOutOfBoundsException.
     */
    public void selectTab(int index) {
        for (int i = 0; i < 4; i++) {
            tabViews[i].setTextColor(normalTextColor);
            tabViews[i].setBackgroundColor(normalBgColor);
        }

        tabViews[index].setTextColor(selectedTextColor);
        tabViews[index].setBackgroundColor(selectedBgColor);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata backdata, int requestId) {
        // Either gesture may have started this request, so both indicators are turned off for
        // every reply.
        stopRefreshing();
        switch (requestId) {
            case 101:
                // Replacing the rows resets paging, so the next load-more asks for n=1.
                pageIndex = 1;
                bidList.clear();
                bidList.addAll(backdata.getDataListArray());
                adapter.notifyDataSetChanged();
                break;
            case 2:
                pageIndex++;
                bidList.addAll(backdata.getDataListArray());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onLoadStrError(String error, int requestId) {
        // Stops the indicators so that a failed request does not leave a spinner running.
        stopRefreshing();
        showLong(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                // Each tab sets its filter and reloads from the first page. The highlight changes
                // at once, before the reply arrives.
                statusFilter = "0";
                selectTab(0);
                loadBidList();
                break;
            case R.id.tv_custom:
                statusFilter = "1";
                selectTab(1);
                loadBidList();
                break;
            case R.id.tv_over_repay:
                statusFilter = "2";
                selectTab(2);
                loadBidList();
                break;
            case R.id.tv_next_repay:
                statusFilter = "3";
                selectTab(3);
                loadBidList();
                break;
            case R.id.ll_back: // 返回按钮
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadBidList();
    }

    @Override
    public void onLoadMore() {
        loadMoreBids();
    }

    public void stopRefreshing() {
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }
}
