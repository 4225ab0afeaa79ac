/*
 * Debounced listener for WaitingPayActivity's back button that ignores the view and calls the
 * activity's no-argument onClick, which finishes the screen.
 */
package com.cylezo.ddle.facetoface.instalmentcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WaitingPayClickListener extends DebouncingOnClickListener {
  final WaitingPayActivity$$ViewBinder viewBinder;
  final WaitingPayActivity target;

  WaitingPayClickListener(WaitingPayActivity$$ViewBinder viewBinder, WaitingPayActivity target) {
    super();
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {     target.onClick();
  }
}
