/*
 * Debounced click listener that forwards the tapped view, untouched, to the activity's
 * onClick(View) method on InstalmentMainActivity.
 */
package com.cylezo.ddle.facetoface.instalmentcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InstalmentMainThirdClickListener extends DebouncingOnClickListener {
  final InstalmentMainActivity$$ViewBinder viewBinder;
  final InstalmentMainActivity target;

  InstalmentMainThirdClickListener(InstalmentMainActivity$$ViewBinder viewBinder, InstalmentMainActivity target) {
    super();
    this.viewBinder = viewBinder;
    this.target = target;
  }

  /**
   * Reached only for clicks the base class accepts after debouncing.
   */
  @Override
  public void doClick(View view) {     target.onClick(view);
  }
}
