/*
 * Creates a CheckoutPresenter as loader and registers a LoadCallback, which hands goods count,
 * list and error results to the ShopCartMessageView; reset forwards to the loader.
 */
package com.cylezo.ddle.shop.presenter2;

import com.cylezo.ddle.shop.callback.CheckoutLoader;
import com.cylezo.ddle.shop.presenter.CheckoutPresenter;
import com.cylezo.ddle.shop.view.ShopCartMessageView;

public class LoadPresenter{
    ShopCartMessageView view;
    private CheckoutLoader loader;

    public LoadPresenter(ShopCartMessageView view) {
        this.view=view;
        loader = new CheckoutPresenter();
        loader.setData(new LoadCallback(this));
    }

    public void reset(){
        loader.reset();
    }
}
