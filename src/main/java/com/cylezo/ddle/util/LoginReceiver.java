/*
 * Finishes a pending login request when an ACTION_LOGIN broadcast arrives, calling the
 * LoginManager's callback with the type and params it saved.
 */
package com.cylezo.ddle.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cylezo.ddle.noticekaipai.NoticeAlarmScheduler;

class LoginReceiver extends BroadcastReceiver {
    final LoginManager outer;

    LoginReceiver(LoginManager outer) {
        this.outer = outer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no registered callback the broadcast is dropped.
        if (intent.getAction().equals(LoginManager.ACTION_LOGIN) && outer.loginCallback != null) {
            // Missing extras or a missing ok flag count as success; only ok = false cancels.
            if (intent.getExtras() == null || intent.getExtras().getBoolean("ok", true)) {
            	
            	// Schedules the notice fetch before handing control to the callback.
            	NoticeAlarmScheduler.getInstance().scheduleFetch();
                outer.loginCallback.onLoginSuccess(outer.type, outer.params);
            } else {
                outer.loginCallback.onLoginCancelled();
            }
        }
    }
}
