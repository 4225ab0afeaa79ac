/*
 * Maps ShopIndexView events from the shop index loader onto the presenter's CartDataView. Appended
 * shops go to updateCarts, a fresh shop list goes to updateSelected, and the count image and its
 * click URL go to showResult. An error only hides progress, and no error text reaches the view.
 */
package com.cylezo.ddle.shop.presenter2;

import com.cylezo.ddle.shop.callback.ShopIndexView;

import java.util.ArrayList;

class BottomCallback implements ShopIndexView {
    final BottomPresenter presenter;

    BottomCallback(BottomPresenter bottomPresenter) {
        presenter = bottomPresenter;
    }

    @Override
    public void appendShopList(ArrayList shops, ArrayList topImgs) {
        presenter.view.updateCarts(shops,topImgs);
    }

    @Override
    public void showShopList(ArrayList shops,ArrayList topImgs) {
        presenter.view.updateSelected(shops,topImgs);
    }

    @Override
    public void showCountImage(String url, String clickUrl) {
        presenter.view.showResult(url,clickUrl);
    }

    @Override
    public void showError() {
        presenter.view.hideProgress();
    }
}
