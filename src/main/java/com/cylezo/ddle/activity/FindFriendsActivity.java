/*
 * Lists the user's entries from the shop API's myinfo module in a pull-to-refresh list, one page
 * at a time. loadFirstPage sends request 101, whose reply replaces dataList and sets pageIndex to
 * 1. loadMore sends pageIndex as n under request 102, and its reply appends rows and adds one to
 * pageIndex. The refresh and last-item listeners are given this activity, and loadFirstPage,
 * loadMore and isRefreshing are package-visible for them.
 */
package com.cylezo.ddle.activity;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.FriendsAdapter2;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * 发现-商家
 */
public class FindFriendsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Handed to the adapter, which is only notified, so rows change by editing this list in place.
     */
    private ArrayList dataList = new ArrayList();
    /**
     * Only cleared here; when true, the next reply or error stops the refresh header first.
     */
    Boolean isRefreshing = false;
    /**
     * Number of pages held: 1 after the first page, plus one per loadMore. It is sent as n, so the
     * second page is requested with n=1.
     */
    private int pageIndex = 0;
    PullToRefreshListView listView;
    private FriendsAdapter2 adapter;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_find_friends);
        initViews();
        loadFirstPage();
    }

    private void initViews() {
        setTextValue(R.id.tv_title, "商家");
        findViewById(R.id.ll_back).setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.lv_find_friends);
        adapter = new FriendsAdapter2(this, dataList);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new FindFriendsRefreshListener(this));
        listView.setOnLastItemVisibleListener(new FindFriendsLastItemListener(this));
    }

    final void loadFirstPage() {
        String[] parms = new String[]{"mod", "action", "uid", "u_token"};
        String[] v =
                new String[]{"myinfo", "myhd", AppHelper.getUserPrefs().getUserIdValue(),
                        AppHelper.getUserPrefs().getToken()};
        // The dialog is opened after the request starts; both the success and error callbacks
        // dismiss it.
        getHtmlFromServer(AppConfig.shopApiUrl, parms, v, 101);
        LoadingHelper.showLoading(this);
    }

    final void loadMore() {
        // Uses action myhdmore and adds n, which the first-page request does not send.
        String[] parms = new String[]{"mod", "action", "uid", "u_token", "n"};
        String[] v =
                new String[]{"myinfo", "myhdmore", AppHelper.getUserPrefs().getUserIdValue(),
                        AppHelper.getUserPrefs().getToken(), pageIndex + ""};
        getHtmlFromServer(AppConfig.shopApiUrl, parms, v, 102);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata backdata, int what) {
        if (isRefreshing) {
            listView.onRefreshComplete();
            isRefreshing = false;
        }
        // Replies with any other code only stop the refresh and dismiss the dialog.
        switch (what) {
            case 101:
                pageIndex = 1;
                dataList.clear();
                dataList.addAll(backdata.getDataListArray());
                adapter.notifyDataSetChanged();
                break;
            case 102:
                pageIndex += 1;
                dataList.addAll(backdata.getDataListArray());
                adapter.notifyDataSetChanged();

                break;
        }
        LoadingHelper.dismissLoading();
    }

    @Override
    protected void onLoadStrError(String msg, int what) {
        if (isRefreshing) {
            listView.onRefreshComplete();
            isRefreshing = false;
        }
        // pageIndex and dataList stay unchanged on error, so the next loadMore asks for the same
        // page again.
        showLong(msg);
        LoadingHelper.dismissLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
