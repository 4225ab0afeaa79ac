/*
 * Handles taps on home list rows. It maps the list position to an adapter index, skips rows tagged
 * "wscx", and opens the row's "userclick" page. When the row's "nl" value is not "0", a user who
 * is not logged in is sent to LoginActivity instead.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.register.LoginActivity;

import java.util.Map;

/**
 * 处理ListView条目点击事件
 */
class HomeItemClickListener implements AdapterView.OnItemClickListener {

    final DdleHomePageActivity     activity;

    HomeItemClickListener(DdleHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long id) {
        // subtract headers to get the position of the item
        int newPosition = pos - 2;
        // Position 2 is item 0. Positions 0 and 1 give a negative index, and a position one past
        // the last item gives getCount(); both cases return without action.
        if (newPosition == activity.listAdapter.getCount() || newPosition < 0) {
            return;
        }

        Map currentItem = activity.listAdapter.getMapAt(newPosition);
        if (!"wscx".equals(currentItem.get("tag"))) {
            activity.pendingText = (String) activity.listAdapter.getMapAt(newPosition).get("nl");
            // "nl" is stored on the activity before this check. A missing "nl" is null, which is
            // not "0", so such rows also require login.
            if (!"0".equals(activity.pendingText)) {
                if (AppHelper.isLoggedIn()) {
                    AppHelper.openWebPage((String) activity.listAdapter.getMapAt(newPosition).get("userclick"),
                            activity);
                } else {
                    // The "type" extra hands this activity's class name to LoginActivity.
                    activity.startActivity(new Intent(activity, LoginActivity.class).setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("type",
                            DdleHomePageActivity.class.getName()));
                }
            } else {
                AppHelper.openWebPage((String) activity.listAdapter.getMapAt(newPosition).get("userclick"), activity);
            }
        }
    }
}
