package com.cylezo.credit.money.model;

import com.cylezo.credit.money.HttpResponseListener;
import com.cylezo.credit.money.ValueListener;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.request.HtmlLoader;

/**
 * Fetches money records. The result goes back through the listener given in setResponseListener, using
 * request code 81 for a first page and 82 for later pages.
 */
public class MoneyRecordModel
        extends HtmlLoader
        implements ValueListener {
    HttpResponseListener callback;

    public MoneyRecordModel() {
    }

    @Override
    public void setResponseListener(Object listener) {
        // The argument must be an HttpResponseListener, or this cast throws. It has to be set
        // before any response arrives, because both result handlers call callback without a null
        // check.
        setCallback((HttpResponseListener) listener);
    }

    @Override
    public void loadPage(int type) {
        String key[] = {"mod", "action", "state", "u_token"};
        // type is the record type, shifted to a zero-based state. For example, type 3 sends state
        // "2".
        String value[] = {"p2pzijin_record", "index", "" + (type - 1), AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.apiUrl, key, value, 81);
    }

    @Override
    public void loadMore(int page, int type) {
        String key[] = {"mod", "action", "state", "n", "u_token"};
        // type is the record type, which
        // becomes state, and page becomes "n". For example, (2, 1) sends state 0 and n 2.
        String value[] = {"p2pzijin_record", "getmore", "" + (type - 1), "" + page, AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.apiUrl, key, value, 82);
    }

    public void setCallback(HttpResponseListener listener) {
        callback = listener;
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata back_data, int requestCode) {
        super.onLoadStrSuccess(back_data, requestCode);
        callback.onHttpSuccess(back_data, requestCode);
    }

    @Override
    protected void onLoadStrError(String error_msg, int requestCode) {
        super.onLoadStrError(error_msg, requestCode);
        callback.onHttpError(error_msg, requestCode);
    }
}
