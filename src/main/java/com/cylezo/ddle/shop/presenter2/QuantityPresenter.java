/*
 * Creates an OrderListPresenter as loader and registers a QuantityCallback so its results reach
 * the ShopCartBaseView. loadOrders passes the page number and status filter through unchanged.
 */
package com.cylezo.ddle.shop.presenter2;

import com.cylezo.ddle.shop.callback.OrderListLoader;
import com.cylezo.ddle.shop.presenter.OrderListPresenter;
import com.cylezo.ddle.shop.view.ShopCartBaseView;

public class QuantityPresenter {
    ShopCartBaseView view;
    private OrderListLoader loader;


    public QuantityPresenter(ShopCartBaseView shoppingCartView) {
        this.view = shoppingCartView;
        loader = new OrderListPresenter();
        loader.setData(new QuantityCallback(this));
    }

    public void loadOrders(int pageNum, int statusFilter) {
        if (loader != null) {
            loader.loadOrders(pageNum, statusFilter);
        }
    }
}
