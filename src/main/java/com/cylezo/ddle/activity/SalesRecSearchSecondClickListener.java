/*
 * Passes debounced clicks to activity.onClick, and the base class filters rapid repeats.
 */
package com.cylezo.ddle.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SalesRecSearchSecondClickListener extends DebouncingOnClickListener {
  final SalesRecSearchActivity$$ViewBinder binder;
  final SalesRecSearchActivity activity;

  /**
   * The binder is stored, but doClick uses only the activity.
   */
  SalesRecSearchSecondClickListener(SalesRecSearchActivity$$ViewBinder binder, SalesRecSearchActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
