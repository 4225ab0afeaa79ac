/*
 * Logs each lifecycle callback of every activity by its simple class name. On resume it also
 * records the activity in the CurrentActivityHolder singleton, so that holder points at the
 * activity that most recently resumed.
 */
package com.cylezo.ddle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;

class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    final DdleApplication application;

    ActivityLifecycleLogger(DdleApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Every callback logs at error level, using the callback name as the tag (resume uses a
        // fixed label instead) and the class name as the message.
        Logger.e("onActivityCreated", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.e("onActivityStarted", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.e("设置Activity", activity.getClass().getSimpleName());
        // The holder is written only here. Later pause, stop or destroy callbacks do not clear it,
        // so it keeps the last activity that reached resume.
        CurrentActivityHolder.getInstance().setActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.e("onActivityPaused", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.e("onActivityStopped", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.e("onActivitySaveInstanceState", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.e("onActivityDestroyed", activity.getClass().getSimpleName());
    }
}
