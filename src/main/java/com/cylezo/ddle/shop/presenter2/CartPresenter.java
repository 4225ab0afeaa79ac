/*
 * Cart screen presenter that wraps the CartPresenter of the presenter package and registers a
 * CartCallback so its results reach the ShopCartView. reset, updateQuantity and removeItem each
 * forward to that inner presenter.
 */
package com.cylezo.ddle.shop.presenter2;

import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.callback.CartItemCallback;
import com.cylezo.ddle.shop.view.ShopCartView;

/**
 *购物车详情
 */
public class CartPresenter {
    private CartItemCallback presenter;
    ShopCartView view;

    public CartPresenter(ShopCartView view) {
        this.view = view;
        // Fully qualified because the simple name CartPresenter here means this class.
        presenter = new com.cylezo.ddle.shop.presenter.CartPresenter();
        presenter.setData(new CartCallback(this));
    }

    public void reset(){
        if (presenter!=null){
            presenter.reset();
        }
    }

    public void updateQuantity(Goods goods) {
        presenter.updateQuantity(goods);
    }

    public void removeItem(Goods goods) {
        presenter.removeItem(goods);
    }
}
