/*
 * Shows the past-winners list, loaded by a single request for page 0 with load-more turned off, so
 * a refresh is the only way to reload it. A reply with rows replaces rankList and attaches the
 * ranking adapter; a reply with none swaps in an EmptyMessageAdapter that shows the server's msg.
 * Like the current-month tab, it updates the host activity's seller header, and it registers a
 * content expand listener so pull-to-refresh follows the app bar's expanded state.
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
import com.cylezo.ddle.shop.rank.view.EmptyMessageAdapter;
import com.cylezo.ddle.shop.rank.view.NotifyEptRecyView;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.RankRecyclerAdapter;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

public class HistoryRankFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener {
    NotifyEptRecyView recyclerView;
    SwipeToLoadLayout swipeLayout;
    LinearLayoutManager layoutManager;
    RankRecyclerAdapter adapter;
    /**
     * Replaced whole on each non-empty reply; HistoryItemListener reads it by tap position.
     */
    ArrayList rankList = new ArrayList<StroeRanking>();
    private final int viewType = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.design_store_rank_r_commlist, null);
        recyclerView = (NotifyEptRecyView) view.findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        swipeLayout.setOnRefreshListener(this);
        // Only refresh is wired, since the request always asks for n=0.
        swipeLayout.setLoadMoreEnabled(false);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new HistoryScrollListener(this));
        initAdapter();
        loadData();
        return view;
    }

    @Override
    public void init() {

    }

    @Override
    public void loadData() {
        // The request is fixed to page 0 with the history action, so no page counter is kept.
        String apiSt = "mod=salesrank&action=history&u_token=" + AppHelper.getUserPrefs().getToken() + "&n=0";
        sendRequest(AppConfig.apiUrl, apiSt, 1);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void initAdapter() {
        // The adapter is built here but not attached; onHttpResult attaches it only when rows
        // arrive, so that an empty reply can show a message adapter instead.
        adapter = new RankRecyclerAdapter(rankList, 2);
        adapter.setOnItemClickListener(new HistoryItemListener(this));
        ((DesignStoreRankActivity) getActivity()).setContentExpandListener(new HistoryRefreshListener(this));
    }

    @Override
    protected void onHttpResult(Httpbackdata data, int flag) {
        // The spinners are stopped first, so the pull gesture ends whichever branch follows.
        if(swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if(swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        switch (flag) {
            case 1:
                LoadingHelper.dismissLoading();
                // A missing is_seller leaves the header untouched; a value of 1 fills in the rank
                // and range, and anything else hides the block. getActivity can be null if the
                // reply arrives after the fragment is detached.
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
                // The rows replace the list and the ranking adapter is attached again, which
                // undoes any empty-message adapter set by an earlier reply.
                if(data.getDataListNum() > 0) {
                    rankList.clear();
                    rankList.addAll(BeanFactory.getBeanList(data.getDataListArray(), StroeRanking.class));
                    adapter.setData(rankList);
                    recyclerView.setAdapter(adapter);
                } else {
                    // Without a msg key, the empty adapter gets an empty string.
                    String message = "";
                    if(!TextUtils.isEmpty(data.getDataMapValueByKey("msg"))) {
                        message = data.getDataMapValueByKey("msg");
                    }

                    recyclerView.setAdapter(new EmptyMessageAdapter(message));
                }
                break;
        }
    }

    @Override
    protected void onHttpError(String error, int flag) {
        if(swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if(swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        // Unlike the success path, the loading indicator is dismissed here whatever the flag is.
        LoadingHelper.dismissLoading();
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
