/*
 * Debounced click handler for the cancel-VIP text, installed by the view binder; each accepted
 * click calls VipAdvActivity.onClick, which opens the cancel dialog only when cancellation is
 * allowed.
 */
package com.cylezo.credit.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class VipCancelClickListener extends DebouncingOnClickListener {
  final VipAdvActivity$$ViewBinder binder;
  final VipAdvActivity activity;

  VipCancelClickListener(final VipAdvActivity$$ViewBinder binder, final VipAdvActivity activity){this.binder = binder; this.activity = activity;}

  @Override public void doClick(View view) {
    activity.onClick();
  }
}
