/*
 * Lists fund-transfer records in a pull-to-refresh list. The first page loads on creation with n
 * "0" and t "40". Pulling down reloads the first page, and reaching the last item appends the next
 * one. The refreshing flag blocks overlapping loads and tells the handlers to end the pull
 * animation. Replies are routed by LOADS, MORE and TOMONEY into the list shared with the adapter.
 */
package com.cylezo.ddle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.DealsTransferAdapter;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.AppHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * 转移资金
 */
public class DealsMoneyTransferActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared with the adapter. It is changed only on replies and then redrawn with
     * notifyDataSetChanged.
     */
    private ArrayList dataList = new ArrayList();
    private DealsTransferAdapter adapter;
    /**
     * Page counter sent as n when loading more. After the first load it is 1, so the next request
     * sends "1", success makes it 2, and the one after sends "2"; the first page itself is sent as
     * "0".
     */
    private int pageNo;
    PullToRefreshListView listView;
    /**
     * Set to false in onCreate before any listener can read it.
     */
    Boolean refreshing;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packeg);
        refreshing = false;
        pageNo = 1;
        initView();
        loadTransferRecords();
    }

    private void initView() {
        setTextValue(R.id.tv_title, "转移资金");
        findViewById(R.id.ll_back).setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.lv_my_red_packeg);
        adapter = new DealsTransferAdapter(this, dataList);
        listView.setAdapter(adapter);
        // Only pull-down is enabled, so the pull-up callback stays empty. Further pages come from
        // the last-item listener.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshing = true;
                loadTransferRecords();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Skips a second load while one is pending. The success or error handler clears
                // the flag.
                if (refreshing) {
                    return;
                }
                refreshing = true;
                loadMoreRecords();
            }
        });
    }

    final void loadTransferRecords() {
        String[] keys = {"mod", "action", "u_token", "n", "t"};
        String[] values = {"ordermy", "storetomoney", AppHelper.getUserPrefs().getToken(), "0", "40"};
        getHtmlFromServer(AppConfig.shopApiUrl, keys, values, LOADS);
        // Only first-page loads show the overlay; loading more relies on the list alone.
        LoadingHelper.showLoading(this);
    }

    final void loadMoreRecords() {
        String[] keys = {"mod", "action", "u_token", "n", "t"};
        String[] values = {"ordermy", "storetomoney", AppHelper.getUserPrefs().getToken(), pageNo + "", "40"};
        getHtmlFromServer(AppConfig.shopApiUrl, keys, values, MORE);
    }

    private static final int LOADS = 0x65;
    private static final int MORE = 0x66;
    private static final int TOMONEY = 0x7b;

    @Override
    protected void onLoadStrSuccess(Httpbackdata bd, int loaderType) {
        // Runs for every reply type, so both pull-down and last-item loads release the guard and
        // end the pull animation here.
        if (refreshing) {
            listView.onRefreshComplete();
            refreshing = false;
        }
        switch (loaderType) {
            case LOADS:
                // A fresh first page resets the counter and replaces the list, so later pages
                // continue from 1.
                pageNo = 1;
                dataList.clear();
                // The adapter gets a base url from goods_pre before the rows are added.
                adapter.setImageBaseUrl(bd.getDataMapValueByKey("goods_pre"));
                dataList.addAll(bd.getDataListArray());
                adapter.notifyDataSetChanged();
                break;
            case MORE:
                pageNo++;
                dataList.addAll(bd.getDataListArray());
                adapter.notifyDataSetChanged();
                break;
            // Empties the list on screen, then requests the first page again.
            case TOMONEY:
                dataList.clear();
                adapter.notifyDataSetChanged();
                loadTransferRecords();
                break;
        }
        // Dismissed after every reply, including load-more replies that never showed the overlay.
        LoadingHelper.dismissLoading();
    }

    @Override
    protected void onLoadStrError(String errorDesc, int loaderType) {
        if (refreshing) {
            listView.onRefreshComplete();
            refreshing = false;
        }
        showLong(errorDesc);
        LoadingHelper.dismissLoading();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
