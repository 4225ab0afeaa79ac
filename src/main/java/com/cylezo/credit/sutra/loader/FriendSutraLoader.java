package com.cylezo.credit.sutra.loader;

import com.cylezo.credit.sutra.bean.Friend;
import com.cylezo.credit.sutra.bean.Sutra;
import com.cylezo.credit.sutra.callback.RankListCallback;
import com.cylezo.credit.sutra.listener.RankBinder;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.request.HtmlLoader;

/**
 * Sends two ranking requests. The request type tag picks which callback method receives the parsed
 * rows.
 */
public class FriendSutraLoader extends HtmlLoader implements RankBinder {
    private final int typeFriend = 1;   //请求类型: 好友
    private final int typeSutraPh = 4;     //请求类型: 经文
    private final int typeSutra = 8;    //请求类型: 经文

    private RankListCallback callback;

    public FriendSutraLoader() {

    }

    public static FriendSutraLoader newInstance() {
        return new FriendSutraLoader();
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpbackdata, int requestType) {
        switch (requestType) {
            // This is the reply to onTotal, parsed as Friend.
            case typeFriend:
                callback.onFriendList(BeanFactory.getBeanList(httpbackdata.getDataListArray(), Friend.class));
                break;
            case typeSutra:
                callback.onRankList(BeanFactory.getBeanList(httpbackdata.getDataListArray(), Sutra.class));
                break;
            // This is the reply to onCount, parsed as Sutra and sent to onPersonList.
            case typeSutraPh:
                callback.onPersonList(BeanFactory.getBeanList(httpbackdata.getDataListArray(), Sutra.class));
                break;
            default:
                break;
        }
    }

    /**
     * Errors are dropped. The callback hears nothing, so the shown list stays as it was.
     */
    @Override
    protected void onLoadStrError(String error, int requestType) {
    }

    @Override
    public void setRankCallback(RankListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCount(int page) {
        String mod = "fw_bookph", action = "jsph";
        String keys[] = {"mod", "action", "u_token", "type", "n"};
        // The type parameter is fixed at "2", and page is sent as n.
        String values[] = {mod, action, AppHelper.getUserPrefs().getToken(), "2", page + ""};
        getHtmlFromServer(AppConfig.apiUrl, keys, values, typeSutraPh, AppConfig.charsetUtf8);
    }

    @Override
    public void onRank(int page) {
        String keys[] = {"mod", "action", "u_token", "type", "n"};
        // The first ranking tab: type "1", its reply routed to onRankList.
        String values[] = {"fw_bookph", "jsph", AppHelper.getUserPrefs().getToken(), "1", page + ""};
        getHtmlFromServer(AppConfig.apiUrl, keys, values, typeSutra, AppConfig.charsetUtf8);
    }

    @Override
    public void onTotal(int page) {
        String mod = "fw_bookph", action = "hyph";
        String keys[] = {"mod", "action", "u_token", "n"};
        String values[] = {mod, action, AppHelper.getUserPrefs().getToken(), page + ""};
        // The typeFriend tag routes this reply to onFriendList.
        getHtmlFromServer(AppConfig.apiUrl, keys, values, typeFriend, AppConfig.charsetUtf8);
    }
}
