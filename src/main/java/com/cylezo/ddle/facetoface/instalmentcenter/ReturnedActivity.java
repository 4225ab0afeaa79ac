/*
 * Paged list of Returned records with pull-to-refresh and load-more: loadRecords sends the current
 * page as n, each reply is appended to items and handed to the adapter, and page advances only
 * when a reply has rows. Pulling down resets page to 0 so the next reply replaces the list.
 */
package com.cylezo.ddle.facetoface.instalmentcenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;

import java.util.ArrayList;

import ren.android.ddle.R;

public class ReturnedActivity extends BaseActivity {

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private final int recordsRequestCode = 1;
    private ArrayList<Returned> items = new ArrayList<>();
    boolean refreshing = false;
    /**
     * Counts requests sent but not yet answered; the load-more listener skips while it is above
     * zero.
     */
    int pendingLoads = 0;
    PullToRefreshListView listView;
    FaceToFaceReturnedAdapter adapter;
    /**
     * Number of non-empty pages received since the last reset, and also the n value of the next
     * request; e.g. after two replies with rows it is 2.
     */
    int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_returned);
        ButterKnife.bind(this);
        // The list and adapter are set up before the first request, since a reply uses both
        // listView and adapter.
        initList();
        loadRecords();
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata result, int requestType) {
        switch (requestType) {
            case recordsRequestCode:
                pendingLoads--;
                if (refreshing) {
                    listView.onRefreshComplete();
                    refreshing = false;
                }
                // Page 0 means a first load or a refresh, so old rows are dropped before the reply
                // is added.
                if (page == 0) {
                    items.clear();
                }
                // An empty reply leaves page unchanged, so the next load-more asks for the same
                // page again.
                if (result.getDataListNum() > 0) {
                    page++;
                    items.addAll(BeanFactory.getBeanList(result.getDataListArray(), Returned.class));
                }
                adapter.setData(items);
                break;
        }
    }

    @Override
    protected void onLoadStrError(String errorInfo, int requestType) {
        if (requestType == -recordsRequestCode) {
            pendingLoads--;
        }
        if (refreshing) {
            listView.onRefreshComplete();
            refreshing = false;
        }
    }

    public void loadRecords() {
        String[] parakeys = new String[]{"mod", "u_token", "n"};
        String[] paravalues = new String[]{"popstorerecord", AppHelper.getUserPrefs().getToken(), page + ""};

        pendingLoads++;
        getHtmlFromServer(AppConfig.apiUrl, parakeys, paravalues, recordsRequestCode);
    }

    private void initList() {
        listView = (PullToRefreshListView) findViewById(R.id.ptr_container);
        // Only pull-down is enabled; further pages come from the last-item-visible listener, not
        // from a pull at the end.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                if (pendingLoads > 0) {
                    return;
                }
                loadRecords();
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshing = true;
                page = 0;
                loadRecords();
            }
        });
        TextView emptyView = new TextView(this);
        emptyView.setText("这里什么也没有~");
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setTextColor(Color.GRAY);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(18);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
        adapter = new FaceToFaceReturnedAdapter(items, this);
        listView.setAdapter(adapter);
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
