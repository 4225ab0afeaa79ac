/*
 * Pull-to-refresh handler for the money manager layout: RefreshHandlerBase.canRefresh decides
 * whether a pull may start, and a started refresh reloads the user info.
 */
package com.cylezo.ddle.activity;

import android.view.View;

import com.cylezo.ddle.util.RefreshHandler;
import com.cylezo.ddle.util.RefreshHandlerBase;
import com.cylezo.ddle.view.PtrFrameLayout;

class MoneyManagerRefreshListener implements RefreshHandler {
    final MoneyManagerActivity activity;

    MoneyManagerRefreshListener(MoneyManagerActivity moneymanageractivity) {
        super();
        activity = moneymanageractivity;
    }

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                     View header) {
        return RefreshHandlerBase.canRefresh(frame, content, header);
    }

    public void onRefreshBegin(PtrFrameLayout frame) {
        // The frame argument is not used; loading and its result are left to the activity.
        activity.loadUserInfo();
    }
}
