/*
 * Forwards CartView events from the cart loader to the presenter's ShopCartView one to one. An
 * updated Goods goes to refreshGoods and the not-VIP notice goes to showVipDialog. Messages, list
 * updates and errors keep their method names.
 */
package com.cylezo.ddle.shop.presenter2;

import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.callback.CartView;

import java.util.ArrayList;

class CartCallback implements CartView {

    final CartPresenter presenter;

    CartCallback(CartPresenter cartPresenter) {
        presenter = cartPresenter;
    }

    @Override
    public void showUpdatedGoods(Goods goods) {
        presenter.view.refreshGoods(goods);
    }

    @Override
    public void showMessage(String message) {
        presenter.view.showMessage(message);
    }

    @Override
    public void showNotVip() {
        presenter.view.showVipDialog();
    }

    @Override
    public void updateList(ArrayList arrayList) {
        presenter.view.updateList(arrayList);
    }

    @Override
    public void updateError(String errorMsg) {
        presenter.view.updateError(errorMsg);
    }
}
