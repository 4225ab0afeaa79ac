/*
 * Passes debounced clicks to activity.onClick. The debouncing base class drops rapid repeat taps.
 */
package com.cylezo.ddle.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SalesRecSearchFirstClickListener extends DebouncingOnClickListener {
  final SalesRecSearchActivity$$ViewBinder binder;
  final SalesRecSearchActivity activity;

  /**
   * The binder is stored, but doClick uses only the activity.
   */
  SalesRecSearchFirstClickListener(SalesRecSearchActivity$$ViewBinder binder, SalesRecSearchActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
