package com.cylezo.ddle.news;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Keeps the composer screen single: the album, gallery and folder screens return by starting a
 * new composer, so the one opened before it (same "t", same shared photo list) is closed.
 */
public class ActivityHelper {

	private static ArrayList<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		for (Activity old : activities) {
			if (!old.isFinishing()) {
				old.finish();
			}
		}
		activities.clear();
		activities.add(activity);
	}
}
