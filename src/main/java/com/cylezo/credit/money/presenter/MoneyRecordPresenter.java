package com.cylezo.credit.money.presenter;

import com.cylezo.credit.money.HttpCallback;
import com.cylezo.credit.money.ValueListener;
import com.cylezo.credit.money.model.MoneyRecordModel;

/**
 * Links one list fragment to its own model. Each presenter creates a fresh MoneyRecordModel and
 * registers itself for the results.
 */
public class MoneyRecordPresenter {
    HttpCallback view;
    ValueListener model;

    public MoneyRecordPresenter(HttpCallback cb) {
        view = cb;
        model = new MoneyRecordModel();
        // Must run before any load, since the model calls its callback without a null check.
        model.setResponseListener(new PresenterCallback(this));
    }

    public void loadPage(int type) {
        if (model != null) {
            model.loadPage(type);
        }
    }

    /**
     * Forwards in the same order, so the model sends page as "n" and type as the state.
     */
    public void loadMore(int page, int type) {
        if (model != null) {
            model.loadMore(page, type);
        }
    }
}
