package com.cylezo.credit.sutra;

class SutraHistoryRefreshRunnable implements Runnable {
    final SutraHistoryImgActivity activity;

    SutraHistoryRefreshRunnable(SutraHistoryImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Wraps the list's onRefreshComplete() call so it can run as a Runnable.
        activity.listView.onRefreshComplete();
    }
}
