/*
 * Handles the result of the order-remark editor on ShipActivity: shows the new remark and saves it
 * through the shop API.
 */
package com.cylezo.ddle.activity;

import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.EditCallback;

import ren.android.ddle.R;

class ShipRemarkListener implements EditCallback
{
    final ShipActivity activity;

    @Override
    public void onEditResult(String tag, String result, String images)
    {
	// Results with any other tag are ignored.
	if (tag.equals("beizhu"))
	{
	    ((TextView) activity.findViewById(R.id.dingdanbh)).setText(result);

	    // The request sends the order id, the remark and the user's token; the text view is
	    // updated before the server replies, so it shows the new remark even if saving fails.
	    String[] keys = { "mod", "action", "order_id", "message", "u_token" };
	    String[] values = new String[] { "ordermy", "editordermessage", activity.orderId,
		    result, AppHelper.getUserPrefs().getToken() };
	    activity.getHtmlFromServer(AppConfig.shopApiUrl, keys, values, 101);
	}
    }

    ShipRemarkListener(ShipActivity that)
    {
	activity = that;
    }
}
