/*
 * Lists goods under the title 订单详情 in a pull-to-refresh list fed by LoadPresenter, which reports
 * back through the ShopCartMessageView callbacks. onCreate builds the views, then resets the
 * presenter and shows the loading dialog. updateList and updateError both close that dialog: the
 * first replaces the adapter's data, and the second shows the message.
 */
package com.cylezo.ddle.shop.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.shop.adapter.CartStoreAdapter;
import com.cylezo.ddle.shop.presenter2.LoadPresenter;
import com.cylezo.ddle.shop.view.ShopCartMessageView;
import com.cylezo.ddle.util.LoadingHelper;

import java.util.ArrayList;

import ren.android.ddle.R;

public class ShopOrderListActivity extends BaseActivity implements ShopCartMessageView {

    private PullToRefreshListView orderListView;
    private CartStoreAdapter orderAdapter;
    private LoadPresenter orderPresenter;
    private ArrayList orders = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs first, so orderAdapter exists before the presenter can call updateList.
        initViews();
        orderPresenter = new LoadPresenter(this);
        orderPresenter.reset();
        LoadingHelper.showLoading(this);

    }

    private void initViews() {
        // The content view must be set before any of the findViewById calls below.
        setContentView(R.layout.shopcart_list_detail);
        findViewById(R.id.ll_back).setOnClickListener(new ShopOrderListBackListener(this));
        ((TextView) findViewById(R.id.tv_title)).setText("订单详情");
        orderListView = (PullToRefreshListView) findViewById(R.id.prt_shopcart);
        orderAdapter = new CartStoreAdapter(orders);
        orderListView.setAdapter(orderAdapter);
    }

    @Override
    public void updateList(ArrayList orders) {
        LoadingHelper.dismissLoading();
        // The list is replaced, not appended to, with whatever the presenter delivers.
        this.orders = orders;
        orderAdapter.setData(orders);
    }

    @Override
    public void updateError(String message) {
        LoadingHelper.dismissLoading();
        showLong(message);
    }

    @Override
    public void showGoodsCount(String count) {
        // Example: a count of "3" makes tv_other visible and shows x3.
        findViewById(R.id.tv_other).setVisibility(View.VISIBLE);
        (((TextView) findViewById(R.id.tv_other))).setText("x" + count);
    }

}
