/*
 * Handles the three buttons of the mobile-binding prompt shown after the splash animation; each
 * choice clears the launched flag.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.register.LoginActivity;
import com.cylezo.ddle.util.AlertCallback;
import com.cylezo.ddle.util.DdleAlert;
import com.cylezo.ddle.util.Logger;

class SplashBindDialogListener implements AlertCallback
{
    final SplashAnimationListener splashListener;

    @Override
    public void onFirstChoice(DdleAlert alert, int requestCode, Object extra)
    {
	SplashActivity.launched=false;
	// A fresh random number is appended to the address so each opening of the binding page uses a
	// different URL, and the user's token goes in the query.
	Double rand = Math.random();
	AppHelper.openWebPage("https://shop.example/m.php?mod=gotobind&u_token=" + AppHelper.getUserPrefs().getToken() + "&rand=" + rand, splashListener.activity);
	Logger.d("url", "http://shop.example/m.php?mod=gotobind&rand=" + rand);

    }

    @Override
    public void onSecondChoice(DdleAlert alert, int requestCode, Object extra)
    {
	SplashActivity.launched=false;
	// FLAG_ACTIVITY_NEW_TASK starts the login screen in a new task; the splash screen is not
	// finished here.
	splashListener.activity.startActivity(new Intent(splashListener.activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onThirdChoice(DdleAlert alert, int requestCode, Object extra)
    {
	// The third choice only resets the flag and leaves the splash screen as it is.
	SplashActivity.launched=false;
    }

    SplashBindDialogListener(SplashAnimationListener that)
    {
	splashListener = that;
    }
}
