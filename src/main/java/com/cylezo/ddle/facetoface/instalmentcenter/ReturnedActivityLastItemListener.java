/*
 * Loads the next records when the list's last item becomes visible, using the activity's
 * refreshing flag so loads do not overlap.
 */
package com.cylezo.ddle.facetoface.instalmentcenter;

class ReturnedActivityLastItemListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

  final ReturnedActivity target;

  ReturnedActivityLastItemListener(ReturnedActivity target) {
    super();
    this.target = target;
  }

  @Override
public void onLastItemVisible() {     if (!target.refreshing) {
      // The flag is set before loading so further last-item events are ignored while this load
      // runs.
      target.refreshing = true;
      target.loadRecords();
    }
  }
}
