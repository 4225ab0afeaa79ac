/*
 * Makes an activity's status bar translucent on API 19 and later while keeping the layout out from
 * under it; on earlier versions nothing changes.
 */
package com.cylezo.ddle.util;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarHelper {
	/**
	 * Created lazily on the first getInstance call and shared afterwards.
	 */
	private static StatusBarHelper instance = null;
	
	public static StatusBarHelper getInstance() {
		if (instance == null) {
			instance = new StatusBarHelper();
		}
		return instance;
	}
	
	/**
	 * Call after setContentView, since the content frame's first child must exist or getChildAt
	 * returns null and this throws.
	 */
	public void setTranslucentStatus(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			ViewGroup systemContent = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
			ViewGroup contentChild = (ViewGroup) systemContent.getChildAt(0);
			// fitsSystemWindows pads the root layout by the status bar area, so content is not
			// drawn beneath the translucent bar.
			contentChild.setFitsSystemWindows(true);
			contentChild.setClipToPadding(true);
		}
	}
}
