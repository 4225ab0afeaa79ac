/*
 * Relays model results to the presenter's view. The request code is kept, so the fragment can tell
 * a first page (81) from a later page (82); errors pass through the same way.
 */
package com.cylezo.credit.money.presenter;

import com.cylezo.credit.money.HttpResponseListener;
import com.cylezo.ddle.util.Httpbackdata;

class PresenterCallback
        implements HttpResponseListener {
    final MoneyRecordPresenter presenter;

    PresenterCallback(MoneyRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(Httpbackdata back_data, int requestCode) {
        presenter.view.onSuccess(back_data, requestCode);
    }

    @Override
    public void onHttpError(String error_msg, int requestCode) {
        presenter.view.onError(error_msg, requestCode);
    }
}
