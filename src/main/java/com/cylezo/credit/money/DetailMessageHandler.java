/*
 * Routes messages posted to the detail screen: a positive what carries an Httpbackdata that goes
 * to showMoneyTitle, and a zero or negative what with a non-null obj goes to handleResult as text.
 */
package com.cylezo.credit.money;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.util.Httpbackdata;

class DetailMessageHandler extends Handler {
    private final MoneyDetailActivity activity;

	 DetailMessageHandler(MoneyDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what > 0) {
			activity.showMoneyTitle((Httpbackdata) msg.obj, msg.what);
		} else {
			if (msg.obj != null)
				activity.handleResult(msg.obj.toString(), msg.what);
		}
	}
}
