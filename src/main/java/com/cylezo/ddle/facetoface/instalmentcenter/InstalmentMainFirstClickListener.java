/*
 * Debounced click listener that passes the tapped view straight through to
 * InstalmentMainActivity.onClick(View), keeping the view available to the activity's handler.
 */
package com.cylezo.ddle.facetoface.instalmentcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InstalmentMainFirstClickListener extends DebouncingOnClickListener {
  final InstalmentMainActivity$$ViewBinder viewBinder;
  final InstalmentMainActivity target;

  InstalmentMainFirstClickListener(InstalmentMainActivity$$ViewBinder viewBinder, InstalmentMainActivity target) {
    super();
    this.viewBinder = viewBinder;
    this.target = target;
  }

  /**
   * Runs only after the base class has let the click through its debounce check.
   */
  @Override
  public void doClick(View view) {     target.onClick(view);
  }
}
