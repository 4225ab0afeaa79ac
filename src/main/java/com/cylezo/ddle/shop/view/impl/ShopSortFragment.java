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

        getContainer().addView(getInflater()
                        .inflate(R.layout.shopmall_sort, null),
                params);
        gridView= (PullToRefreshGridView) findView(R.id.gv_sort);
        // Must exist before loadData, because onSuccess clears and refills this list.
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
        String[] pars={"shoplists","index"};
        // Flag 2 tags this request so onSuccess can pick its branch.
        request(AppConfig.shopApiUrl, keys, pars, 2);
    }

    @Override
    protected void onSuccess(Httpbackdata data, int flag) {
        // loading is reset only inside this branch; otherwise it keeps whatever value the
        // listeners set.
        if(gridView.isRefreshing()){
            gridView.onRefreshComplete();
            loading=false;
        }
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

    @Override
    protected void onFailure(String errorMsg, int flag) {

    }

}
