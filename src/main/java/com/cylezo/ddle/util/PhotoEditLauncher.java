/*
 * Starts PhotoMainActivity for an owning activity in one of three modes and listens for
 * ACTION_EDIT broadcasts, which EditBroadcastReceiver hands to the registered EditCallback. The
 * receiver is registered with the activity in the constructor, so unregisterReceiver must be
 * called before that activity is gone, and only once, since unregistering a receiver that is not
 * registered throws.
 */
package com.cylezo.ddle.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cylezo.ddle.news.PhotoMainActivity;

public class PhotoEditLauncher {
    public static String ACTION_EDIT = "com.cylezo.ddle.action.edit";
    
    private Activity activity;
    private IntentFilter filter;
    private BroadcastReceiver receiver;
    
    /**
     * Package-visible so EditBroadcastReceiver reads it on each broadcast; while null, results are
     * dropped.
     */
    EditCallback callback;
    
    public PhotoEditLauncher(Activity activity) {
        receiver = new EditBroadcastReceiver(this);
        this.activity = activity;
        registerReceiver();
    }
    
    public void setCallback(EditCallback callback) {
        this.callback = callback;
    }
    
    private void registerReceiver() {
        filter = new IntentFilter();
        filter.addAction(ACTION_EDIT);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
    
    public void unregisterReceiver() {
        activity.unregisterReceiver(receiver);
    }
    
    /**
     * Passes the title, image type and the launching activity's simple class name, and sets no ut
     * extra, unlike the other two launchers.
     */
    public void launchPhotoEdit(String t, String imageType, String title) {
        Intent intent = new Intent(activity, PhotoMainActivity.class);
        intent.putExtra("t", t);
        intent.putExtra("uimgt", imageType);
        intent.putExtra("title",title);
        intent.putExtra("activityname",activity.getClass().getSimpleName());
        activity.startActivity(intent);
    }
    
    public void launchSinglePhotoUpload(String t, String imageType, String _title) {
        Intent intent = new Intent(activity, PhotoMainActivity.class);
        intent.putExtra("t", t);
        // ut is 2 here with uimageminl and uimagemaxl both 1, while launchPhotoPicker sends ut 1.
        intent.putExtra("ut", "2");
        intent.putExtra("uimageminl", "1");
        intent.putExtra("uimagemaxl", "1");
        intent.putExtra("uimgt", imageType);
        intent.putExtra("title",_title);
        intent.putExtra("activityname",activity.getClass().getSimpleName());
        Logger.debug("activityName", activity.getClass().getSimpleName());
        activity.startActivity(intent);
    }
    
    public void launchPhotoPicker(String t, String _title) {
        Intent intent = new Intent(activity, PhotoMainActivity.class);
        intent.putExtra("t", t);
        intent.putExtra("ut", "1");
        intent.putExtra("title",_title);
        
        // This intent carries neither uimgt nor activityname.
        activity.startActivity(intent);
    }
}
