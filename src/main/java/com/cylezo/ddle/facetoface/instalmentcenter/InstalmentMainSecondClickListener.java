/*
 * Debounced click listener that hands each accepted click, with its view, to
 * InstalmentMainActivity.onClick(View) without any handling of its own.
 */
package com.cylezo.ddle.facetoface.instalmentcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InstalmentMainSecondClickListener extends DebouncingOnClickListener {
  final InstalmentMainActivity$$ViewBinder viewBinder;
  final InstalmentMainActivity target;

  InstalmentMainSecondClickListener(InstalmentMainActivity$$ViewBinder viewBinder, InstalmentMainActivity target) {
    super();
    this.viewBinder = viewBinder;
    this.target = target;
  }

  /**
   * Called by the base class only for clicks that pass its debounce check.
   */
  @Override
  public void doClick(View view) {     target.onClick(view);
  }
}
