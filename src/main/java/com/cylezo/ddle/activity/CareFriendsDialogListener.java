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
    public void onFirstChoice(DdleAlert alert, int requestCode, Object extra) {
        // extra must be the row Map carrying "touid"; only the positive button sends the removal,
        // whose reply comes back as request code 105.
        String keys[] = {"mod", "action", "touid", "u_token"};
        String values[] = {"myinfo", "delcarefriend", (String) ((Map) extra).get("touid"), AppHelper.getUserPrefs().getToken()};
        activity.getHtmlFromServer(AppConfig.shopApiUrl, keys, values,
                105);
    }

    @Override
    public void onSecondChoice(DdleAlert alert, int requestCode, Object extra) {
    }

    @Override
    public void onThirdChoice(DdleAlert alert, int requestCode, Object extra) {
    }
}
