/*
 * Drives the shop index screen: the constructor creates a ShopIndexPresenter as loader and
 * attaches a BottomCallback bound to this presenter, so loader results reach the CartDataView.
 * loadIndex and loadMore only forward to that loader.
 */
package com.cylezo.ddle.shop.presenter2;

import com.cylezo.ddle.shop.callback.ShopIndexLoader;
import com.cylezo.ddle.shop.presenter.ShopIndexPresenter;
import com.cylezo.ddle.shop.view.CartDataView;

public class BottomPresenter  {
    /**
     * Package-visible so BottomCallback can reach it.
     */
    CartDataView view;
    private ShopIndexLoader loader;
    public BottomPresenter(CartDataView shoppingCartView) {
        this.view=shoppingCartView;
        loader=new ShopIndexPresenter();
        loader.attachView(new BottomCallback(this));
    }

    public void loadIndex(){
            if (loader!=null){
                loader.loadIndex();
            }
    }

    public void loadMore() {
        if (loader!=null){
            loader.loadMore();
        }
    }
}
