package com.cylezo.ddle.shop.presenter2;

import com.cylezo.ddle.shop.callback.ShopIndexView;

import java.util.ArrayList;

class BottomCallback implements ShopIndexView {
    final BottomPresenter presenter;

    BottomCallback(BottomPresenter bottomPresenter) {
        presenter = bottomPresenter;
    }

    /**
     * Paged results go to updateCarts, while a fresh load goes to updateSelected instead.
     */
    @Override
    public void appendShopList(ArrayList results, ArrayList comments) {
        presenter.view.updateCarts(results,comments);
    }

    @Override
    public void showShopList(ArrayList results,ArrayList comments) {
        presenter.view.updateSelected(results,comments);
    }

    @Override
    public void showCountImage(String shopCount, String address) {
        presenter.view.showResult(shopCount,address);
    }

    /**
     * An error only hides the progress indicator; no message reaches the view.
     */
    @Override
    public void showError() {
        presenter.view.hideProgress();
    }
}
