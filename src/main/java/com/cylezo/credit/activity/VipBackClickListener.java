/*
 * Debounced click handler for the back image, installed by VipAdvActivity$$ViewBinder; each
 * accepted click calls activity.click, which finishes the screen.
 */
package com.cylezo.credit.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class VipBackClickListener extends DebouncingOnClickListener {
  final VipAdvActivity$$ViewBinder binder;
  final VipAdvActivity activity;

  VipBackClickListener(final VipAdvActivity$$ViewBinder binder, final VipAdvActivity activity){this.binder = binder; this.activity = activity;}

  @Override public void doClick(View view) {
    activity.click();
  }
}
