package com.cylezo.credit.sutra.loader;

import com.cylezo.credit.sutra.bean.Saint;
import com.cylezo.credit.sutra.callback.TitledListCallback;
import com.cylezo.credit.sutra.listener.TitledBinder;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.request.HtmlLoader;

/**
 * Loads the rows for one book id and hands them over with the server's "title" value from the data
 * map.
 */
public class SaintLoader extends HtmlLoader implements TitledBinder {
    private final int type = 1; //请求类型
    private TitledListCallback callback = null;

    public SaintLoader() {
    }

    public static SaintLoader newInstance() {
        return new SaintLoader();
    }

    @Override
    public void request(String bid, int page) {
        String mod = "fw_bookph", action = "cjph";
        String keys[] = {"mod", "action", "u_token", "bid", "n"};
        // page goes to the server as n.
        String values[] = {mod, action, AppHelper.getUserPrefs().getToken(), bid, page + ""};
        getHtmlFromServer(AppConfig.apiUrl, keys, values, type, AppConfig.charsetUtf8);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpbackdata, int requestType) {
        switch (requestType) {
            case type:
                callback.showItems(BeanFactory.getBeanList(httpbackdata.getDataListArray(), Saint.class), httpbackdata.getDataMapValueByKey("title"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLoadStrError(String error, int requestType) {
        // Errors reach the view as message text, so the callback must be set before request.
        callback.showMessage(error);
    }

    @Override
    public void setTitledCallback(TitledListCallback callback) {
        this.callback = callback;
    }
}
