/*
 * Register button handler that picks the next screen from AppHelper.getTguserIdString(), launching
 * from LoginManager's static activity with NEW_TASK.
 */
package com.cylezo.ddle.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.register.RegPassActivity;
import com.cylezo.ddle.register.TuiGuangActivity;

class RegisterClickListener implements DialogInterface.OnClickListener {
    final LoginManager outer;

    RegisterClickListener(LoginManager outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty or "0" both open TuiGuangActivity; any other value, e.g. "123", opens
        // RegPassActivity with tuiguangUID set to 123.
        if (TextUtils.isEmpty(AppHelper.getTguserIdString()) || AppHelper.getTguserIdString().equals("0")) {
            LoginManager.activity.startActivity(
                    new Intent(LoginManager.activity, TuiGuangActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            LoginManager.activity.startActivity(new Intent(LoginManager.activity, RegPassActivity.class).putExtra("tuiguangUID", AppHelper.getTguserIdString()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
