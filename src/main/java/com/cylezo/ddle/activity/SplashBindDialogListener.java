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
    public void onFirstChoice(DdleAlert context, int choice, Object reference)
    {
	SplashActivity.launched=false;
	Double r = Math.random();
	AppHelper.openWebPage("https://shop.example/m.php?mod=gotobind&u_token=" + AppHelper.getUserPrefs().getToken() + "&rand=" + r, splashListener.activity);
	Logger.d("url", "http://shop.example/m.php?mod=gotobind&rand=" + r);

    }

    @Override
    public void onSecondChoice(DdleAlert context, int choice, Object reference)
    {
	SplashActivity.launched=false;
	splashListener.activity.startActivity(new Intent(splashListener.activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onThirdChoice(DdleAlert context, int choice, Object reference)
    {
	SplashActivity.launched=false;
    }

    SplashBindDialogListener(SplashAnimationListener that)
    {
	splashListener = that;
    }
}
