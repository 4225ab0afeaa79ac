package com.cylezo.ddle.util.cache;

import android.app.Activity;

import com.cylezo.ddle.ActivityController;

/**
 * Holds the activity in front (set on every resume) and the home screen that takes status
 * updates (badges, tab switches, finish).
 */
public class CurrentActivityHolder {

    private static CurrentActivityHolder instance;

    private Activity activity;
    private ActivityController controller;

    public static synchronized CurrentActivityHolder getInstance() {
        if (instance == null) {
            instance = new CurrentActivityHolder();
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void addController(ActivityController controller) {
        this.controller = controller;
    }

    /** The home screen registered with addController, or null. */
    public ActivityController getBaseActivity() {
        return controller;
    }
}
