package com.cylezo.ddle.shop.view.impl;

import android.view.View;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.cylezo.credit.base.BaseFragment;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.shop.adapter.ShopMallSortAdapter;
import com.cylezo.ddle.shop.bean.ShopMallSort;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * 分类商品列表
 */
public class ShopSortFragment extends BaseFragment {

    PullToRefreshGridView gridView;
    /**
     * Shared guard for the refresh and load-more listeners, so a new request is not started while
     * one is pending.
     */
    Boolean loading =false;
    private ShopMallSortAdapter adapter;
    private ArrayList sorts;

    @Override
    public void initView() {
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        getRootLayout().addView(getInflater()
                        .inflate(R.layout.shopmall_sort, null),
                params);
        gridView= (PullToRefreshGridView) findView(R.id.gv_sort);
        // Must exist before loadData, because onHttpResult clears and refills this list.
        sorts=new ArrayList();

        // Pull only from the top; paging comes from the last-item listener instead.
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        loadData();
        gridView.setOnRefreshListener(new ShopSortRefreshListener(this));

        gridView.setOnLastItemVisibleListener(new ShopSortLoadMoreListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ShopMallHomeActivity) getActivity()).setHeaderVisibility(View.VISIBLE, View.GONE, View.GONE);
    }

    @Override
    public void loadData() {
        String[] keys={"mod","action"};
        String[] values={"shoplists","index"};
        // Flag 2 tags this request so onHttpResult can pick its branch.
        sendRequest(AppConfig.shopApiUrl, keys, values, 2);
    }

    @Override
    protected void onHttpResult(Httpbackdata data, int flag) {
        // Every reply ends the pending load, whichever listener started it.
        if(gridView.isRefreshing()){
            gridView.onRefreshComplete();
        }
        loading=false;
        switch (flag) {
            case 2:
                // Each response replaces the list instead of appending, and a new adapter is set
                // every time.
                sorts.clear();
                sorts.addAll(BeanFactory.getBeanList(data.getDataListArray(), ShopMallSort.class));
                adapter=new ShopMallSortAdapter(getActivity(),sorts);
                gridView.setAdapter(adapter);
                break;
        }
    }

    /**
     * The category list comes whole in one reply, so its end has nothing further to fetch: the
     * user is told so and the guard is cleared.
     */
    void loadMore() {
        showToast(getString(R.string.no_more));
        loading = false;
    }

    @Override
    protected void onHttpError(String errorMsg, int flag) {
        if(gridView.isRefreshing()){
            gridView.onRefreshComplete();
        }
        loading=false;
        showToast(errorMsg);
    }

}
