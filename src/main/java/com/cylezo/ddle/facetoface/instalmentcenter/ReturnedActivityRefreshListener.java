/*
 * Handles pull-to-refresh for ReturnedActivity. A pull from the top restarts paging at 0 and
 * reloads the records, while a refresh event during a running load just ends it.
 */
package com.cylezo.ddle.facetoface.instalmentcenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ReturnedActivityRefreshListener implements PullToRefreshBase.OnRefreshListener {

  final ReturnedActivity target;

  ReturnedActivityRefreshListener(ReturnedActivity target) {
    super();
    this.target = target;
  }

  @Override
public void onRefresh(PullToRefreshBase refreshView) {     if (!target.refreshing) {
      target.refreshing = true;
      // Only a pull from the start resets paging; in any other mode the method returns here with
      // refreshing already set.
      if (target.listView.getCurrentMode() != PullToRefreshBase.Mode.PULL_FROM_START)
        return;
      target.page = 0;
      //refresh list
      target.loadRecords();
    } else {
      // A refresh arriving while one is in flight closes the indicator and clears the flag.
      target.listView.onRefreshComplete();
      target.refreshing = false;
    }
  }
}
