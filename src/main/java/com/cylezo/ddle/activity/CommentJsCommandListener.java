/*
 * Handles commands passed in through the login callback by replaying them as a click on a view of
 * the comment screen.
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.util.LoginCallback;
import com.cylezo.ddle.util.NumberUtils;

import java.util.HashMap;

class CommentJsCommandListener implements LoginCallback
{
    final CommentActivity activity;

    @Override
    public void onLoginSuccess(String action, HashMap extras)
    {
	if (action.startsWith("click"))
	{
	    // The text after the five-character prefix click is parsed as a view id, so click123
	    // clicks the view with id 123.
	    activity.onClick(activity.findViewById(NumberUtils.parseIntSafe(action.substring(5))));
	}
    }

    @Override
    public void onLoginCancelled()
    {
    }

    CommentJsCommandListener(CommentActivity that)
    {
	activity = that;
    }
}
