package com.cylezo.ddle.activity;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.AlertCallback;
import com.cylezo.ddle.util.DdleAlert;
import com.cylezo.ddle.util.Logger;

import java.util.Map;

class ShipDialogResultListener implements AlertCallback
{
    final ShipActivity activity;

    @Override
    public void onFirstChoice(DdleAlert context, int choice, Object reference)
    {
	activity.resumeState = choice;
	if (1 == choice)
	{
	    // 取消订单
	    String[] field = { "mod", "action", "order_id", "u_token" };
	    String[] val = new String[] { "corder", "delorder", activity.orderId, AppHelper.getUserPrefs().getToken() };
	    activity.getHtmlFromServer(AppConfig.shopApiUrl, field, val, 100);
	}
	else if (3 == choice)
	{
	    Logger.v("wart", choice + "");
	    String[] field = { "mod", "action", "order_id", "u_token", "password" };
	    String[] val = new String[] { "ordermy", "mygetgoods", activity.orderId, AppHelper.getUserPrefs().getToken(), (String) ((Map) reference).get("editText") };
	    activity.getHtmlFromServer(AppConfig.shopApiUrl, field, val, 102);
	}
	else if (4 == choice)
	{
	    String[] field = { "mod", "action", "order_id", "u_token" };
	    String[] val = new String[] { "hongbao", "index", ((Map) reference).get("orderId")+"", AppHelper.getUserPrefs().getToken() };
	    activity.getHtmlFromServer(AppConfig.shopApiUrl, field, val, 111);
	}

    }

    @Override
    public void onSecondChoice(DdleAlert context, int choice, Object reference)
    {
    }

    @Override
    public void onThirdChoice(DdleAlert context, int choice, Object reference)
    {
    }

    ShipDialogResultListener(ShipActivity that)
    {
	activity = that;
    }
}
