/*
 * Reloads WaitingPayActivity's list for the same days value on a pull from the top, and ends the
 * refresh if one is already running.
 */
package com.cylezo.ddle.facetoface.instalmentcenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WaitingPayRefreshListener implements PullToRefreshBase.OnRefreshListener {

  final WaitingPayActivity target;

  WaitingPayRefreshListener(WaitingPayActivity target) {
    super();
    this.target = target;
  }

  @Override
public void onRefresh(PullToRefreshBase refreshView) {     if (!target.refreshing) {
      target.refreshing = true;
      // In any mode other than a pull from the start, the method returns here with refreshing
      // already set.
      if (target.prtContainer.getCurrentMode() != PullToRefreshBase.Mode.PULL_FROM_START)
        return;
      //refresh list
      target.loadPayList(target.days);
    } else {
      // A second refresh while a load is pending closes the header and clears the flag.
      target.prtContainer.onRefreshComplete();
      target.refreshing = false;
    }
  }
}
