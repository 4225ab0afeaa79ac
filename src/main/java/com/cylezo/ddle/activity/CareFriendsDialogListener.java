package com.cylezo.ddle.activity;

import java.util.Map;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.AlertCallback;
import com.cylezo.ddle.util.DdleAlert;

class CareFriendsDialogListener implements AlertCallback {
    final CareFriendsActivity activity;

    CareFriendsDialogListener(CareFriendsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFirstChoice(DdleAlert ddlealert, int i, Object obj) {
        // obj must be the row Map carrying "touid"; only the positive button sends the removal,
        // whose reply comes back as request code 105.
        Map map = (Map) obj;
        String as[] = {"mod", "action", "touid", "u_token"};
        String as1[] = {"myinfo", "delcarefriend", (String) map.get("touid"), AppHelper.getUserPrefs().getToken()};
        activity.getHtmlFromServer(AppConfig.shopApiUrl, as, as1,
                105);
    }

    @Override
    public void onSecondChoice(DdleAlert ddlealert, int i, Object obj) {
    }

    @Override
    public void onThirdChoice(DdleAlert ddlealert, int i, Object obj) {
    }
}
