/*
 * Decides where the app goes once the splash animation ends. A logged-in user with no bound mobile
 * number gets a binding prompt, provided the static launched flag is false. In every other case
 * the flag is cleared, the home page opens and the splash screen finishes.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.view.animation.Animation;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.AlertLauncher;
import com.cylezo.ddle.util.LoginManager;

class SplashAnimationListener implements Animation.AnimationListener
{
    final SplashActivity activity;

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
	if (LoginManager.isLoggedIn()  && !AppHelper.getUserPrefs().isMobileBound()&&
		!SplashActivity.launched)
	{
	    AlertLauncher alertLauncher = new AlertLauncher(activity);
	    // The dialog listener receives this listener rather than the activity and reaches the
	    // screen through its activity field.
	    alertLauncher.setCallback(new SplashBindDialogListener(this));
	    alertLauncher.show(1, null, 2, new String[] { "点点乐提示", "您没有手机绑定，请先绑定手机，谢谢！", "去绑定", "登录其他账号" });
	}
	else
	{
	    // Clearing the flag here too means the next splash run starts with it false.
	    SplashActivity.launched=false;
	    activity.startActivity(new Intent(activity, DdleHomePageActivity.class));
	    activity.finish();
	}

    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    SplashAnimationListener(SplashActivity that)
    {
	activity = that;
    }
}
