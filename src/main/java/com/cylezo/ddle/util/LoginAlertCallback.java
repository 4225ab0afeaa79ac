/*
 * Maps the login alert's three buttons to actions: the first opens TuiGuangActivity, the second
 * opens LoginActivity, and the third broadcasts ACTION_LOGIN with ok false, which LoginReceiver
 * turns into onLoginCancelled.
 */
package com.cylezo.ddle.util;

import android.content.Intent;

import com.cylezo.ddle.register.LoginActivity;
import com.cylezo.ddle.register.TuiGuangActivity;

class LoginAlertCallback implements AlertCallback {
    final LoginManager outer;

    LoginAlertCallback(LoginManager outer) {
        this.outer = outer;
    }

    @Override
    public void onFirstChoice(DdleAlert alert, int requestCode, Object extra) {
        Intent intent = new Intent(alert, TuiGuangActivity.class);
        
        alert.startActivityForResult(intent, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public void onSecondChoice(DdleAlert alert, int requestCode, Object extra) {
        Intent intent = new Intent(alert, LoginActivity.class);
        alert.startActivityForResult(intent, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public void onThirdChoice(DdleAlert alert, int requestCode, Object extra) {
        Intent intent = new Intent(LoginManager.ACTION_LOGIN);
        // An explicit false is required, because LoginReceiver treats missing extras or a missing
        // ok flag as success.
        intent.putExtra("ok", false);
        alert.sendBroadcast(intent);
    }
}
