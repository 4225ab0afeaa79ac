/*
 * Login button handler that opens LoginActivity from LoginManager's static activity, passing on
 * the request type given at construction.
 */
package com.cylezo.ddle.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.cylezo.ddle.register.LoginActivity;

class LoginClickListener implements DialogInterface.OnClickListener {
    final LoginManager outer;
    final String type;

    LoginClickListener(LoginManager outer, String type) {
        this.outer = outer;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reads the shared static activity at click time, so the most recent setActivity value is
        // used.
        LoginManager.activity.startActivity(new Intent(
        		LoginManager.activity, LoginActivity.class).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(
                        "type", this.type));
    }
}
