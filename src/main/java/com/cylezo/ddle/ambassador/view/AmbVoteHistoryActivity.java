/*
 * Shows a paged, pull-to-refresh list of Artist entries for the user id passed in the "biduid"
 * intent extra. A refresh requests the first page, replaces the list and shows the "tongji" value.
 * A load-more request sends the current page number and appends the results. Every reply, success
 * or error, first stops both loading indicators.
 */
package com.cylezo.ddle.ambassador.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.ambassador.adapter.VoterAdapter;
import com.cylezo.ddle.ambassador.bean.Artist;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.view.DividerDecoration;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;

import ren.android.ddle.R;

public class AmbVoteHistoryActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener {

    private final int refreshRequestCode = 1;
    private final int loadMoreRequestCode = 2;

    /**
     * loadFirstPage sets this to 1, and it only grows after a successful load-more. For example,
     * the first load leaves 1, the next load-more sends n=1, and success raises it to 2.
     */
    private int page;

    private SwipeToLoadLayout swipeLayout;
    private VoterAdapter adapter;

    private String targetUserId;

    ArrayList artists = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amb_sousuo);
        initViews();
        loadFirstPage();
    }

    private void loadFirstPage() {
        page = 1;
        String[] keys = new String[]{"mod", "action", "biduid"};
        String[] body = new String[]{"ds_list", "search", targetUserId};
        getHtmlFromServer(AppConfig.apiUrl, keys, body, refreshRequestCode);
    }

    private void loadNextPage() {
        String[] keys = new String[]{"mod", "action", "biduid", "n"};
        String[] body = new String[]{
                "ds_list", "searchMore", targetUserId, "" + page};
        getHtmlFromServer(AppConfig.apiUrl, keys, body, loadMoreRequestCode);
    }

    private void initViews() {
        int dividerOrientation = 0;
        int dividerHeight = 1;

        ((TextView)findViewById(R.id.tv_title)).setText("投票列表");

        // Sent unchanged in every request; it is null if the extra is missing.
        targetUserId = getIntent().getStringExtra("biduid");


        findViewById(R.id.ll_count).setVisibility(View.GONE);
        findViewById(R.id.ll_search_info).setVisibility(View.GONE);

        findViewById(R.id.ll_back).setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new LoadMoreListener(swipeLayout));
        recyclerView.addItemDecoration(new DividerDecoration(this, dividerOrientation,
                dividerHeight,
                this.getResources().getColor(R.color.light_divider_line)));

        adapter = new VoterAdapter(this, artists);
        View emptyView = LayoutInflater.from(this).inflate(
                R.layout.common_empty_alert, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new VoteHistoryArtistClickListener(this));
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata data, int oprateId) {

        // Stops both indicators before handling the reply, whichever request produced it.
        finishLoading();

        switch (oprateId) {
            case refreshRequestCode:
                // A refresh replaces the list, while a load-more below appends to it.
                artists.clear();
                artists.addAll(BeanFactory.getBeanList(data.getDataListArray(),
                        Artist.class));
                adapter.notifyDataSetChanged();

                setTextValue(R.id.tv_sh_caijiars,
                        data.getDataMapValueByKey("tongji"));
                break;

            case loadMoreRequestCode:
                // The page only advances on success, so a failed load-more retries the same n.
                ++page;
                artists.addAll(BeanFactory.getBeanList(data.getDataListArray(),
                        Artist.class));
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onLoadStrError(String msg, int oprateId) {

        finishLoading();
        showLong(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // loadFirstPage overwrites this with 1 straight away.
        page = 0;
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    /**
     * Clears both states because either request may have been running.
     */
    public void finishLoading() {
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

}
