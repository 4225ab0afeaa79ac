/*
 * Debounced click listener for ReturnedActivity that ignores which view was tapped and calls the
 * activity's no-argument onClick.
 */
package com.cylezo.ddle.facetoface.instalmentcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReturnedActivityClickListener extends DebouncingOnClickListener {
  final ReturnedActivity$$ViewBinder viewBinder;
  final ReturnedActivity target;

  ReturnedActivityClickListener(ReturnedActivity$$ViewBinder viewBinder, ReturnedActivity target) {
    super();
    this.viewBinder = viewBinder;
    this.target = target;
  }

  /**
   * The view parameter is dropped because the target handler takes no arguments.
   */
  @Override
  public void doClick(View view) {     target.onClick();
  }
}
