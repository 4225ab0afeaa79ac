/*
 * Shows the current month's sales ranking as a paged list: a pull refresh resets the page counter
 * to 0, while scrolling to the bottom or pulling up loads the next page with the same request.
 * Each reply stops any refresh or load-more spinner, fills the host activity's rank header when
 * the user is a seller, and adds the returned rows to rankList, which the adapter shows. The
 * fragment also gives the activity a listener, so pull-to-refresh is enabled only while the app
 * bar is fully expanded.
 */
package com.cylezo.ddle.shop.rank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cylezo.credit.base.BaseFragment;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.shop.rank.view.NotifyEptRecyView;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.RankRecyclerAdapter;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * 当月销量排行榜
 */
public class CurrentMonthRankFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    NotifyEptRecyView recyclerView;
    SwipeToLoadLayout swipeLayout;
    LinearLayoutManager layoutManager;
    RankRecyclerAdapter adapter;
    /**
     * Backing list handed to the adapter and read by position in CurrentMonthItemListener; it is
     * cleared only when a reply arrives while page is 0.
     */
    ArrayList rankList = new ArrayList<StroeRanking>();
    /**
     * Next page to request, sent as n; starts at 0, is reset by onRefresh and is incremented only
     * when a reply carries rows, so an empty reply leaves it unchanged and the same page is asked
     * for again.
     */
    private int page;
    private final int viewType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.design_store_rank_r_commlist, null);
        recyclerView = (NotifyEptRecyView) view.findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new CurrentMonthScrollListener(this));
        // initAdapter needs the recycler view found above and casts the host to
        // DesignStoreRankActivity, so this fragment must be placed in that activity.
        initAdapter();
        loadData();
        return view;
    }

    @Override
    public void init() {

    }

    @Override
    public void loadData() {
        // After two non-empty replies page is 2, so the query ends with &n=2.
        String apiSt = "mod=salesrank&u_token=" + AppHelper.getUserPrefs().getToken() + "&n=" + page;
        sendRequest(AppConfig.apiUrl, apiSt, 1);
    }

    @Override
    public void onLoadMore() {

        // page already points past the last page that returned rows, so this fetches the following
        // one.
        loadData();
    }

    @Override
    public void onRefresh() {
        // Reset first so the reply handler clears rankList before it adds the first page again.
        page = 0;
        loadData();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter = new RankRecyclerAdapter(rankList, 1);
        adapter.setOnItemClickListener(new CurrentMonthItemListener(this));
        // After attaching the adapter, register with the host activity so changes in the app bar's
        // offset turn this list's pull-to-refresh on or off.
        recyclerView.setAdapter(adapter);
        ((DesignStoreRankActivity) getActivity()).setTitleExpandListener(new CurrentMonthRefreshListener(this));
    }

    @Override
    protected void onHttpResult(Httpbackdata data, int flag) {
        // Both spinners are stopped before the flag is checked, so every reply ends the pull
        // gesture.
        if(swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if(swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        LoadingHelper.dismissLoading();
        switch (flag) {
            case 1:
                // A reply for page 0 replaces the list; replies for later pages are appended.
                if (page == 0) {
                    rankList.clear();
                }
                // The header changes only when is_seller is present: a value of 1 shows the rank
                // and range, and any other value hides the block. getActivity is checked because
                // the reply can arrive after the fragment has been detached.
                if(!TextUtils.isEmpty(data.getDataMapValueByKey("is_seller"))) {
                    if(data.getDataMapValueByKey("is_seller").equals("1")) {
                        if(getActivity() != null) {
                            ((DesignStoreRankActivity) getActivity()).setDividerVisible(true);
                            ((DesignStoreRankActivity) getActivity()).setRankNumber(data.getDataMapValueByKey("mingci"));
                            ((DesignStoreRankActivity) getActivity()).setRangeText(data.getDataMapValueByKey("range"));
                        }
                    } else if(getActivity() != null) {
                        ((DesignStoreRankActivity) getActivity()).setDividerVisible(false);
                    }
                }
                // page advances only when rows arrive, so pulling up after an empty reply asks for
                // the same page again.
                if (data.getDataListNum() > 0) {
                    page++;
                    rankList.addAll(BeanFactory.getBeanList(data.getDataListArray(), StroeRanking.class));
                } else {
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                }
                adapter.setData(rankList);
                break;
        }
    }

    @Override
    protected void onHttpError(String error, int flag) {
        // On failure page is left unchanged, so the next refresh or load-more repeats the same
        // request.
        LoadingHelper.dismissLoading();
        if(swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if(swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }
}
