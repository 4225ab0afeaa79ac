/*
 * Fetches one page of the VIP list with status "1" for the list presenter. initData posts a
 * request with the page number the caller passes as option. A successful reply is mapped to Vip
 * objects and handed to the ListCallback set by setCallBackInterface, and is dropped if no
 * callback has been set.
 */
package com.cylezo.credit.credit.vip;

import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.request.DataInitializer;
import com.cylezo.request.HtmlLoader;
import com.cylezo.request.ListCallback;

import java.util.ArrayList;

public class VipPassedModel extends HtmlLoader implements DataInitializer<ListCallback> {

    private final int TAG_INIT_DATA = 1;

    ListCallback listener;

    @Override
    public void setCallBackInterface(ListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void initData(String option) {
        // Keys and values pair up by index; "status" is sent as "1" here, where VipUnCheckedModel
        // sends "0".
        String[] key = new String[]{"mod", "u_token", "action", "n", "status"};
        String[] values = new String[5];
        values[0] = "vip_one";
        values[1] = AppHelper.getUserPrefs().getToken();
        values[2] = "gettgviplist";
        values[3] = option;
        values[4] = "1";

        getHtmlFromServer(AppConfig.apiUrl, key, values, TAG_INIT_DATA);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpbackdata, int tag) {
        switch (tag) {
            case TAG_INIT_DATA:
                if (listener != null) {
                    ArrayList data = BeanFactory.getBeanList(httpbackdata.getDataListArray(), Vip.class);
                    listener.updateList(data);
                }
                break;
        }
    }

}
