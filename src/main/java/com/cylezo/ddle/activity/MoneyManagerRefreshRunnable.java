/*
 * Starts the activity's refresh layout refreshing from code by calling autoRefresh(false).
 */
package com.cylezo.ddle.activity;

class MoneyManagerRefreshRunnable implements Runnable {
    final MoneyManagerActivity activity;

    MoneyManagerRefreshRunnable(MoneyManagerActivity moneymanageractivity) {
        super();
        activity = moneymanageractivity;
    }

    public void run() {
        activity.refreshLayout.autoRefresh(false);
    }
}
