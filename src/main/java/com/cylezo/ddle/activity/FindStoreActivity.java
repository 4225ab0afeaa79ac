/*
 * Shows stores near the stored credit location in a pull-to-refresh list, with an optional ad
 * image header and an empty view. The first page returns as request 101: it sets the header,
 * resets pageIndex to 1, replaces the rows and gives the adapter the image prefix from
 * goods_img_pre. loadMore returns as request 201, which appends rows, adds one to pageIndex and
 * sets the prefix again. isRefreshing is cleared only inside those two branches, not for other
 * codes.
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
import com.cylezo.ddle.adapter.NearbyStoreAdapter;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

public class FindStoreActivity extends BaseActivity implements View.OnClickListener {
    private ArrayList dataList = new ArrayList();
    Boolean isRefreshing = false;
    private int pageIndex = 0;
    PullToRefreshListView listView;
    /**
     * Gets the image prefix from each reply through setImageBaseUrl as well as the shared list.
     */
    private NearbyStoreAdapter adapter;
    /**
     * Inflated with a null parent and cast to ImageView when an ad loads, so the layout root must
     * be an ImageView.
     */
    private View headerView;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_find_store);
        initViews();
        loadFirstPage();
    }

    private void initViews() {
        setTextValue(R.id.tv_title, "商家");
        findViewById(R.id.ll_back).setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.lv_find_store);
        adapter = new NearbyStoreAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new FindStoreRefreshListener(this));
        listView.setOnLastItemVisibleListener(new FindStoreLastItemListener(this));

        headerView =LayoutInflater.from(this).inflate(R.layout.z_faxian_fujinjiangpin, null);
        listView.getRefreshableView().addHeaderView(headerView);

        // Shown by the list in place of rows whenever the adapter holds none.
        listView.setEmptyView(View.inflate(this, R.layout.common_empty_alert, null));
    }

    final void loadFirstPage() {
        String[] parms = new String[]{"mod", "ltitude", "longitude"};
        String[] v =
                new String[]{"nbuslist", AppHelper.getDefaultPrefs().getCreditLat(),
                        AppHelper.getDefaultPrefs().getCreditLng()};
        // Request 101 routes the reply to the branch that handles the header and replaces the
        // rows.
        getHtmlFromServer(AppConfig.shopApiUrl, parms, v, 101);
        LoadingHelper.showLoading(this);
    }

    final void loadMore() {
        String[] parms = new String[]{"mod", "action", "ltitude", "longitude", "n"};
        String[] v =
                new String[]{"nbuslist", "getmore", AppHelper.getDefaultPrefs().getCreditLat(),
                        AppHelper.getDefaultPrefs().getCreditLng(), pageIndex + ""};
        // More pages come back as request 201, not 102, and onLoadStrSuccess branches on that
        // code.
        getHtmlFromServer(AppConfig.shopApiUrl, parms, v, 201);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata backdata, int what) {
        // Replies with other codes skip the refresh reset; only the loading dialog is dismissed.
        switch (what) {
            case 101:
                if (isRefreshing) {
                    listView.onRefreshComplete();
                    isRefreshing = false;
                }
                if (backdata.getDataMapValueByKey("ad1show").equals("1")) {
                    headerView.setVisibility(View.VISIBLE);
                    HttpManager.displayAvatar(backdata.getDataMapValueByKey("ad1img"),
                            (ImageView) headerView);

                    headerView.setOnClickListener(new FindStoreAdClickListener(this, backdata));
                } else
                    headerView.setVisibility(View.GONE);

                pageIndex = 1;
                dataList.clear();

                // The prefix is set before rows are added and notified, so the redraw uses this
                // reply's goods_img_pre.
                adapter.setImageBaseUrl(backdata.getDataMapValueByKey("goods_img_pre"));
                dataList.addAll(backdata.getDataListArray());

                adapter.notifyDataSetChanged();
                break;
            case 201:
                if (isRefreshing) {
                    listView.onRefreshComplete();
                    isRefreshing = false;
                }
                // After the first page pageIndex is 1, so the first more-page request sent n=1 and
                // this raises it to 2 for the next one.
                pageIndex += 1;
                dataList.addAll(backdata.getDataListArray());
                // Set from each more-page reply, here after the rows are added but before the
                // adapter is notified.
                adapter.setImageBaseUrl(backdata.getDataMapValueByKey("goods_img_pre"));
                adapter.notifyDataSetChanged();
                break;
        }
        LoadingHelper.dismissLoading();
    }

    @Override
    protected void onLoadStrError(String msg, int what) {
        // On error the page count and rows are kept, so the next loadMore repeats the same n.
        if (isRefreshing) {
            listView.onRefreshComplete();
            isRefreshing = false;
        }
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
