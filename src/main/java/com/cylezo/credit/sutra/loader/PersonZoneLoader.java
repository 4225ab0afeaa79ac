package com.cylezo.credit.sutra.loader;

import com.cylezo.credit.sutra.bean.PersonZone;
import com.cylezo.credit.sutra.callback.DataCallback;
import com.cylezo.credit.sutra.listener.RequestListener;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.request.HtmlLoader;

import java.util.ArrayList;

/**
 * Loads one user's zone page by page and keeps the rows from every page loaded so far.
 */
public class PersonZoneLoader extends HtmlLoader implements RequestListener {
    private final int type = 1; //类型

    private DataCallback callback;
    private ArrayList list = new ArrayList();
    private int page;

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpbackdata, int requestType) {
        switch (requestType) {
            case type:
                // Page 0 starts a fresh list, and any other page appends to it. So the callback
                // always gets every row loaded so far: page 0 with 10 rows, then page 1 with 10,
                // delivers 20.
                if (page == 0) {
                    list.clear();
                }
                list.addAll(httpbackdata.getDataListArray());
                callback.onDataLoaded(BeanFactory.getBeanList(list, PersonZone.class), httpbackdata.getDataMap());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLoadStrError(String error, int requestType) {
        // A failure only ends the loading state. The error text is not passed on.
        callback.finishLoading();
    }

    @Override
    public void request(String uid, int page) {
        this.page = page;
        String mod = "fw_bookls", action = "index";
        String keys[] = {"mod", "action", "u_token", "uid", "n"};
        String values[] = {mod, action, AppHelper.getUserPrefs().getToken(), uid, page + ""};
        getHtmlFromServer(AppConfig.apiUrl, keys, values, type, AppConfig.charsetUtf8);
    }

    @Override
    public void setDataCallback(DataCallback callback) {
        this.callback = callback;
    }
}
