package com.cylezo.credit.sutra.loader;

import com.cylezo.credit.sutra.bean.Sutra;
import com.cylezo.credit.sutra.callback.MessageCallback;
import com.cylezo.credit.sutra.listener.ProgressListener;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.request.HtmlLoader;

/**
 * Loads the sutra list one page at a time and passes the parsed Sutra beans to the callback set
 * through setMessageCallback.
 */
public class SutraListLoader extends HtmlLoader implements ProgressListener {
    private final int listType = 2; //请求类型
    private final int pageType = 4; //请求类型

    private MessageCallback callback;

    public SutraListLoader() {

    }

    public static SutraListLoader newInstance() {
        return new SutraListLoader();
    }

    @Override
    public void loadList(int bookType, int page) {
        String mod = "fw_book", action = "index";
        String keys[] = {"mod", "action", "u_token", "type", "n"};
        String values[] = {mod, action, AppHelper.getUserPrefs().getToken(), bookType + "", page + ""};
        // Every request is tagged listType, so the reply lands in the listType branch of
        // onLoadStrSuccess.
        getHtmlFromServer(AppConfig.apiUrl, keys, values, listType, AppConfig.charsetUtf8);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpbackdata, int requestType) {
        switch (requestType) {
            // The listType and pageType replies are both parsed as Sutra and delivered through
            // onItems.
            case listType:
            case pageType:
                callback.onItems(BeanFactory.getBeanList(httpbackdata.getDataListArray(), Sutra.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLoadStrError(String error, int requestType) {
        // The error text goes to the callback as is, so setMessageCallback must be called before
        // the first reply arrives.
        callback.onMessage(error);
    }

    @Override
    public void setMessageCallback(MessageCallback callback) {
        this.callback = callback;
    }
}
