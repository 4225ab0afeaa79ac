/*
 * Fetches one page of the VIP list with status "0", following the same flow as VipPassedModel.
 * initData posts a request whose page number comes in as option. onLoadStrSuccess maps the reply's
 * list to Vip objects and passes them to the ListCallback given to setCallBackInterface. Without a
 * callback set, a successful reply is discarded.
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

public class VipUnCheckedModel extends HtmlLoader implements DataInitializer<ListCallback> {
    private final int TAG_INIT_DATA = 1;
    ListCallback listener;

    @Override
    public void setCallBackInterface(ListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void initData(String option) {
        // key[i] pairs with values[i], so both arrays must keep the same length and order.
        String[] key = new String[5];
        key[0] = "mod";
        key[1] = "u_token";
        key[2] = "action";
        key[3] = "n";
        key[4] = "status";

        String[] values = new String[5];
        values[0] = "vip_one";
        values[1] = AppHelper.getUserPrefs().getToken();
        values[2] = "gettgviplist";
        values[3] = option;
        // This is the only value that differs from VipPassedModel's request.
        values[4] = "0";

        getHtmlFromServer(AppConfig.apiUrl, key, values, TAG_INIT_DATA);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpbackdata, int tag) {
        switch (tag) {
            case TAG_INIT_DATA:
                if (listener != null) {
                    // An empty list is still passed on, so the callback can end its refresh state
                    // and clear the rows at page 0.
                    ArrayList data = BeanFactory.getBeanList(httpbackdata.getDataListArray(), Vip.class);
                    listener.updateList(data);
                }
                break;
        }

    }
}
