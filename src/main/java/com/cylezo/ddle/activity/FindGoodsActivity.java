/*
 * Shows prizes near the stored credit location in a pull-to-refresh list, with an optional ad
 * image as the list header. The first-page reply (request 101) sets the header from ad1show and
 * ad1img, replaces the rows and sets pageIndex to 1. loadMore sends pageIndex as n, and its reply
 * (request 102) appends rows. Refresh, last-item, row-click and ad-click events go to separate
 * listener classes that hold this activity.
 */
package com.cylezo.ddle.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.adapter.PrizeAdapter2;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

public class FindGoodsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Handed to the adapter and edited in place, then the adapter is notified.
     */
    private ArrayList dataList = new ArrayList();
    Boolean isRefreshing = false;
    PrizeAdapter2 adapter;
    private int pageIndex = 0;
    /**
     * Inflated once in initViews and cast to ImageView when the ad loads, so the root of the
     * header layout must be an ImageView.
     */
    private View headerView;
    PullToRefreshListView listView;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_find_goods);
        initViews();
        loadFirstPage();
    }

    private void initViews() {
        setTextValue(R.id.tv_title, "奖品");
        findViewById(R.id.ll_back).setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.lv_find_goods);
        adapter = new PrizeAdapter2(this, dataList);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new FindGoodsRefreshListener(this));
        listView.setOnLastItemVisibleListener(new FindGoodsLastItemListener(this));
        // The header added below counts in the positions ListView passes to this listener.
        listView.getRefreshableView().setOnItemClickListener(new FindGoodsItemClickListener(this));

        // Inflated with a null parent, so the header keeps the list's default layout parameters
        // rather than those of the layout root.
        headerView =
                LayoutInflater.from(this).inflate(R.layout.z_faxian_fujinjiangpin, null);
        listView.getRefreshableView().addHeaderView(headerView);
    }

    final void loadFirstPage() {
        // ltitude is the parameter name as sent; latitude and longitude come from the credit
        // location in the default prefs, and the first page sends no n.
        String[] parms = new String[]{"mod", "ltitude", "longitude"};
        String[] v =
                new String[]{"njplist", AppHelper.getDefaultPrefs().getCreditLat(),
                        AppHelper.getDefaultPrefs().getCreditLng()};
        getHtmlFromServer(AppConfig.shopApiUrl, parms, v, 101);
        LoadingHelper.showLoading(this);
    }

    final void loadMore() {
        String[] parms = new String[]{"mod", "action", "ltitude", "longitude", "n"};
        String[] v =
                new String[]{"njplist", "getmore", AppHelper.getDefaultPrefs().getCreditLat(),
                        AppHelper.getDefaultPrefs().getCreditLng(), pageIndex + ""};
        getHtmlFromServer(AppConfig.shopApiUrl, parms, v, 102);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata backdata, int what) {
        if (isRefreshing) {
            listView.onRefreshComplete();
            isRefreshing = false;
        }
        switch (what) {
            case 101:
                // Only the exact value "1" shows the header; any other value hides it until the
                // next first-page reply.
                if (backdata.getDataMapValueByKey("ad1show").equals("1")) {
                    headerView.setVisibility(View.VISIBLE);
                    HttpManager.displayAvatar(backdata.getDataMapValueByKey("ad1img"),
                            (ImageView) headerView);
                    // The click listener is given the whole first-page reply.
                    headerView.setOnClickListener(new FindGoodsAdClickListener(this, backdata));
                } else
                    headerView.setVisibility(View.GONE);

                // Starting at 1 means the first loadMore sends n=1, and each appended page raises
                // the count, giving 2, 3 and so on.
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
        // Dismissed after every reply, including one for the first page or for more pages.
        LoadingHelper.dismissLoading();
    }

    @Override
    protected void onLoadStrError(String msg, int what) {
        if (isRefreshing) {
            listView.onRefreshComplete();
            isRefreshing = false;
        }
        // Paging state is kept on error, so a retry of loadMore requests the same n.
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
