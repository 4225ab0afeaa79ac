/*
 * Sends a message with what set to 0 to the home page's UI handler, so the work it triggers runs
 * on that handler's thread.
 */
package com.cylezo.ddle.activity;

import android.os.Message;

class DdleHomePageMessageRunnable implements Runnable
{
    final DdleHomePageActivity activity;

    @Override
    public void run()
    {
	Message msg = new Message();
	msg.what = 0;
	activity.uiHandler.sendMessage(msg);
    }

    DdleHomePageMessageRunnable(DdleHomePageActivity that)
    {
	activity = that;
    }
}
