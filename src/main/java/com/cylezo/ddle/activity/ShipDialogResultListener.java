/*
 * Sends order requests to the shop API when the first choice of a ShipActivity alert is picked,
 * choosing the request by the alert's request code. Every request carries an order id and the
 * user's token, and goes through the activity's getHtmlFromServer with its own final argument. The
 * second and third choices do nothing.
 */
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
    public void onFirstChoice(DdleAlert alert, int requestCode, Object extra)
    {
	// The request code is stored before branching, so codes other than 1, 3 and 4 still update
	// resumeState but send nothing.
	activity.resumeState = requestCode;
	if (1 == requestCode)
	{
	    // 取消订单
	    String[] field = { "mod", "action", "order_id", "u_token" };
	    String[] val = new String[] { "corder", "delorder", activity.orderId, AppHelper.getUserPrefs().getToken() };
	    activity.getHtmlFromServer(AppConfig.shopApiUrl, field, val, 100);
	}
	else if (3 == requestCode)
	{
	    Logger.v("wart", requestCode + "");
	    String[] field = { "mod", "action", "order_id", "u_token", "password" };
	    // For code 3 the extra must be a Map whose editText entry holds the password typed into
	    // the alert.
	    String[] val = new String[] { "ordermy", "mygetgoods", activity.orderId, AppHelper.getUserPrefs().getToken(), (String) ((Map) extra).get("editText") };
	    activity.getHtmlFromServer(AppConfig.shopApiUrl, field, val, 102);
	}
	else if (4 == requestCode)
	{
	    String[] field = { "mod", "action", "order_id", "u_token" };
	    // For code 4 the order id comes from the extra map instead of the screen; a missing entry
	    // becomes the text null through the string concatenation.
	    String[] val = new String[] { "hongbao", "index", ((Map) extra).get("orderId")+"", AppHelper.getUserPrefs().getToken() };
	    activity.getHtmlFromServer(AppConfig.shopApiUrl, field, val, 111);
	}

    }

    @Override
    public void onSecondChoice(DdleAlert alert, int requestCode, Object extra)
    {
    }

    @Override
    public void onThirdChoice(DdleAlert alert, int requestCode, Object extra)
    {
    }

    ShipDialogResultListener(ShipActivity that)
    {
	activity = that;
    }
}
