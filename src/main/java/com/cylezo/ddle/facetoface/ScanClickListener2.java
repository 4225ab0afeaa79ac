/*
 * Second debounced click listener for the scan screen, behaving like ScanClickListener: each click
 * that passes the debounce goes straight to FaceToFaceScanActivity.onClick with its view.
 */
package com.cylezo.ddle.facetoface;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanClickListener2 extends DebouncingOnClickListener {
  final FaceToFaceScanActivity$$ViewBinder binder;
  final FaceToFaceScanActivity activity;

  ScanClickListener2(FaceToFaceScanActivity$$ViewBinder binder, FaceToFaceScanActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
