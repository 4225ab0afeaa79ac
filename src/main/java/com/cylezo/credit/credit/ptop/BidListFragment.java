/*
 * Shows a list of bids fetched page by page from AppConfig.apiUrl, with pull-to-refresh and
 * load-more driven by a SwipeToLoadLayout. A refresh or loadData sends the index request for the
 * first page, and load-more sends the getmore request carrying the current page. Replies go to
 * BidListFirstPageCallback or BidListNextPageCallback, each given this fragment, while any error
 * stops both spinners. The bids list is handed to the adapter when it is created in setupRecycler.
 */
package com.cylezo.credit.credit.ptop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cylezo.credit.base.BaseFragment;
import com.cylezo.credit.credit.adapter.BidListAdapter;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;

import ren.android.ddle.R;

public class BidListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Sent as the n parameter of loadMoreBids; this class only reads it, and it starts at 0.
     */
    int page;
    ArrayList bids = new ArrayList();
    BidListAdapter bidAdapter;
    private SwipeToLoadLayout swipeLayout;

    /**
     * Stores oby in the fragment arguments, where both load methods read it back with
     * getArguments(), so instances built without this factory have no arguments to read.
     */
    public static BidListFragment newInstance(int oby) {
        BidListFragment fragment = new BidListFragment();

        Bundle args = new Bundle();
        args.putInt("oby", oby);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        ViewGroup contentRoot = getRootLayout();
        View contentView = getInflater().inflate(R.layout.p_activity_bid_list1,
                null);
        contentRoot.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        setupRecycler();
    }

    private void setupRecycler() {
        swipeLayout = (SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.swipe_target);

        // Both listeners are this fragment, so the layout's refresh and load-more gestures end in
        // loadBids and loadMoreBids.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new LoadMoreListener(swipeLayout));

        bidAdapter = new BidListAdapter(getActivity(), bids);
        recyclerView.setAdapter(bidAdapter);
        //给recyclerview设置item点击事件
        bidAdapter.setOnItemClickListener(new BidListItemClickListener(this));
        findView(R.id.ll_search).setOnClickListener(new BidListSearchClickListener(this));
    }

    @Override
    public void onRefresh() {
        loadBids();
    }

    @Override
    public void onLoadMore() {
        loadMoreBids();
    }

    /**
     * The hub calls this for the page it shows first.
     */
    public void loadData() {
        loadBids();
    }

    /**
     * 获取第一页数据
     */
    public void loadBids() {
        int oby = this.getArguments().getInt("oby");
        // paramNames and paramValues pair up by index, so any added name needs its value at the
        // same position.
        String paramNames[] = {"mod", "action", "ltitude",
                "longitude", "oby", "showbid", "u_token", "is_show","refund_method","m"};
        String paramValues[] = {"p2pobjectlist",
                "index",
                AppHelper.getDefaultPrefs().getCreditLat(),
                AppHelper.getDefaultPrefs()
                        .getCreditLng(), oby + "",
                "1", AppHelper.getUserPrefs().getToken(),"3","","2016"};
        sendRequest(AppConfig.apiUrl,
                paramNames, paramValues, new BidListFirstPageCallback(this));
    }

    /**
     * 加载下一页
     */
    public void loadMoreBids() {
        int oby = this.getArguments().getInt("oby");
        // Same request as loadBids but with action getmore and an extra n entry at index 5 in both
        // arrays; with page at 2, n goes out as "2".
        String paramNames[] = {"mod", "action", "ltitude",
                "longitude", "oby", "n", "showbid", "u_token", "is_show","refund_method","m"};
        String paramValues[] = {"p2pobjectlist",
                "getmore",
                AppHelper.getDefaultPrefs().getCreditLat(),
                AppHelper.getDefaultPrefs().getCreditLng(), oby + "",
                page + "", "1", AppHelper.getUserPrefs().getToken(),"3","","2016"};
        sendRequest(AppConfig.apiUrl,
                paramNames, paramValues, new BidListNextPageCallback(this));
    }

    @Override
    protected void onHttpError(String error, int errcode) {
        // Any failed request clears both the refreshing and loading-more states, so neither
        // spinner stays up.
        stopRefreshing();
    }

    public void stopRefreshing() {
        // The hub loads the first page before this fragment's view exists.
        if (swipeLayout == null) {
            return;
        }
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

    /**
     * Unlike stopRefreshing this has no null check, so it needs initView to have set swipeLayout
     * first.
     */
    public void startRefreshing() {
        swipeLayout.setRefreshing(true);
    }
}
