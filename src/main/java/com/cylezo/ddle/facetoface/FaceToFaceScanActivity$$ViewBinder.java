/*
 * Binds the scan screen's two back views to activity fields through ButterKnife and gives each one
 * a debouncing click listener that leads to the activity's onClick. findRequiredView throws if
 * either id is missing from the layout.
 */
package com.cylezo.ddle.facetoface;

import android.view.View;

import butterknife.ButterKnife;

import ren.android.ddle.R;

public class FaceToFaceScanActivity$$ViewBinder implements ButterKnife.ViewBinder<FaceToFaceScanActivity> {
  @Override public void bind(ButterKnife.Finder finder, final FaceToFaceScanActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new ScanClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view.setOnClickListener(
      new ScanClickListener2(this, target));
  }

  /**
   * Clears the two fields set in bind.
   */
  @Override public void unbind(FaceToFaceScanActivity target) {
    target.ivBack = null;
    target.rlBack = null;
  }
}
