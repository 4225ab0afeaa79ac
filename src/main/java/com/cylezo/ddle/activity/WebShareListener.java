/*
 * Hands an editor result to WebActivity's native callback as one string, for example
 * t=share&txt=hi&imgs=a.jpg.
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.util.EditCallback;

class WebShareListener implements EditCallback
{
    final WebActivity activity;

    @Override
    public void onEditResult(String tag, String content, String images)
    {
	activity.callNativeCallback("t=" + tag + "&txt=" + content + "&imgs=" + images);
    }

    WebShareListener(WebActivity that)
    {
	activity = that;
    }
}
