/*
 * Debounced click handler for the VIP button, installed by the view binder; each accepted click
 * calls VipAdvActivity.submit, which picks its action from the last status reply.
 */
package com.cylezo.credit.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class VipSubmitClickListener extends DebouncingOnClickListener {
  final VipAdvActivity$$ViewBinder binder;
  final VipAdvActivity activity;

  VipSubmitClickListener(final VipAdvActivity$$ViewBinder binder, final VipAdvActivity activity){this.binder = binder; this.activity = activity;}

  @Override public void doClick(View view) {
    activity.submit();
  }
}
