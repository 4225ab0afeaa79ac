/*
 * Replays commands from the login callback as clicks on views of StoreActivity.
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.util.LoginCallback;
import com.cylezo.ddle.util.NumberUtils;

import java.util.HashMap;

class StoreJsCommandListener implements LoginCallback
{
    final StoreActivity activity;

    @Override
    public void onLoginSuccess(String action, HashMap extras)
    {
	if (action.startsWith("click"))
	{
	    // Everything after the five-character prefix click is parsed as a view id, so click77
	    // targets the view with id 77.
	    activity.onClick(activity.findViewById(NumberUtils.parseIntSafe(action.substring(5))));
	}
    }

    @Override
    public void onLoginCancelled()
    {
    }

    StoreJsCommandListener(StoreActivity that)
    {
	activity = that;
    }
}
