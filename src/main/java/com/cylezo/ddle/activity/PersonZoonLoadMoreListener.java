/*
 * Loads more dynamics when the last list item becomes visible. It shares the refreshing flag with
 * PersonZoonRefreshListener, so the two never start overlapping loads.
 */
package com.cylezo.ddle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PersonZoonLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final PersonZoon activity;

    PersonZoonLoadMoreListener(PersonZoon activity) {
        this.activity = activity;
    }

    public void onLastItemVisible() {
        // A trigger is ignored while refreshing is set.
        if (!activity.refreshing) {
            activity.refreshing = true;
            activity.showMoreToast();
            activity.loadMoreDynamics();
        }
    }
}
