/*
 * Shows a pageable list of money records for one record type, which a subclass supplies through
 * getType. initView builds the views and the presenter, then requests the first page. Refresh and
 * load-more also go through MoneyRecordPresenter, and the results come back through onSuccess and
 * onError with a request code. page counts the pages loaded so far and is sent as the next page
 * number on load-more. dataList is shared by reference with the adapter and ItemClickHandler.
 */
package com.cylezo.credit.money.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.cylezo.credit.base.BaseFragment;
import com.cylezo.credit.money.HttpCallback;
import com.cylezo.credit.money.adapter.MoneyDetailAdapter;
import com.cylezo.credit.money.presenter.MoneyRecordPresenter;
import com.cylezo.ddle.shop.rank.view.OnLoadMoreListener;
import com.cylezo.ddle.shop.rank.view.OnRefreshListener;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.request.adapter.LoadMoreListener;

import java.util.ArrayList;

import ren.android.ddle.R;

public abstract class MoneyListFragment
        extends BaseFragment
        implements HttpCallback, OnRefreshListener, OnLoadMoreListener {
    private MoneyDetailAdapter adapter;
    /**
     * Passed by reference to the adapter, so rows are changed in place and each change is followed
     * by notifyDataSetChanged rather than replacing the list.
     */
    ArrayList dataList = new ArrayList();
    private int page;
    private int pageBeforeRefresh;
    private MoneyRecordPresenter presenter;
    private SwipeToLoadLayout swipeLayout;

    @Override
    public void initView() {
        View view = getInflater().inflate(R.layout.fragment_money_all, null);
        getRootLayout().addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        initViews();
        // initViews must run first, because it creates the presenter used here.
        presenter.loadPage(getType());
    }

    private void initViews() {
        page = 0;
        swipeLayout = (SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.swipe_target);
        presenter = new MoneyRecordPresenter(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(new LoadMoreListener(swipeLayout));
        adapter = new MoneyDetailAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickHandler(this));
    }

    @Override
    public void onSuccess(Httpbackdata back_data, int requestId) {
        stopLoading();
        switch (requestId) {
            // first page
            case 81:
                page = 1;
                dataList.clear();
                dataList.addAll(back_data.getDataListArray());
                adapter.notifyDataSetChanged();
                break;

            // next page
            case 82:
                // Example: after the first page, page is 1, so load-more sends n 1, and on success
                // page becomes 2.
                page++;
                dataList.addAll(back_data.getDataListArray());
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(String error, int requestId) {
        stopLoading();
        // Only load-more failures are shown. The first load and a refresh both leave page at 0, so
        // their errors stay silent.
        if(page > 0) {
            showToast(error);
        }
        // A failed first-page request keeps the rows already shown, so keep their page count too.
        if(page == 0) {
            page = pageBeforeRefresh;
        }
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore(page, getType());
    }

    @Override
    public void onRefresh() {
        // The current count is saved so that a failed refresh can restore it. page stays at 0
        // until the first page arrives and sets it to 1.
        pageBeforeRefresh = page;
        page = 0;
        presenter.loadPage(getType());
    }

    public void stopLoading() {
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

    /**
     * Subclasses return 1, 2 or 3; the model sends this value minus one as the state.
     */
    protected abstract int getType();
}
