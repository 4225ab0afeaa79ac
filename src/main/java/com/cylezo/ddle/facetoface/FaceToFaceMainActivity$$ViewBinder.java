/*
 * Wires the main face-to-face screen to its layout through ButterKnife: bind looks up each view by
 * id, casts it into the activity's field, and for four of the views sets a debouncing click
 * listener that calls back into the activity. unbind clears the same fields so the activity no
 * longer holds the views.
 */
package com.cylezo.ddle.facetoface;

import android.view.View;

import butterknife.ButterKnife;

import ren.android.ddle.R;

public class FaceToFaceMainActivity$$ViewBinder implements ButterKnife.ViewBinder<FaceToFaceMainActivity> {
  @Override public void bind(ButterKnife.Finder finder, final FaceToFaceMainActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // used in that error message, so a renamed layout id fails fast at bind time.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The back icon, the code-show row and the code-scan row each route to the activity's onClick,
    // which branches on the view id.
    view.setOnClickListener(
      new MainClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_code_show, "field 'llCodeShow' and method 'onClick'");
    target.llCodeShow = finder.castView(view, R.id.ll_code_show, "field 'llCodeShow'");
    view.setOnClickListener(
      new MainClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.ll_code_scan, "field 'llCodeScan' and method 'onClick'");
    target.llCodeScan = finder.castView(view, R.id.ll_code_scan, "field 'llCodeScan'");
    view.setOnClickListener(
      new MainClickListener3(this, target));
    // The back row is the only view that routes to back() rather than onClick; both end by
    // finishing the activity.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'back'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view.setOnClickListener(
      new MainBackClickListener(this, target));
    // The remaining views are fields only, with no click handling, and the same missing-view check
    // applies to each one.
    target.tvSeconds = finder.castView(finder.findRequiredView(source, R.id.tv_seconds, "field 'tvSeconds'"), R.id.tv_seconds, "field 'tvSeconds'");
    target.ivCode = finder.castView(finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'"), R.id.iv_code, "field 'ivCode'");
    target.llRefeshPersec = finder.castView(finder.findRequiredView(source, R.id.ll_refesh_persec, "field 'llRefeshPersec'"), R.id.ll_refesh_persec, "field 'llRefeshPersec'");
    target.ivPay = finder.castView(finder.findRequiredView(source, R.id.iv_pay, "field 'ivPay'"), R.id.iv_pay, "field 'ivPay'");
    target.ivScan = finder.castView(finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan'"), R.id.iv_scan, "field 'ivScan'");
    target.tvFaceTitle = finder.castView(finder.findRequiredView(source, R.id.tv_face_title, "field 'tvFaceTitle'"), R.id.tv_face_title, "field 'tvFaceTitle'");
    target.tvGather = finder.castView(finder.findRequiredView(source, R.id.tv_gather, "field 'tvGather'"), R.id.tv_gather, "field 'tvGather'");
  }

  /**
   * Clears all eleven fields that bind set, including the four that have click listeners.
   */
  @Override public void unbind(FaceToFaceMainActivity target) {
    target.ivBack = null;
    target.llCodeShow = null;
    target.llCodeScan = null;
    target.rlBack = null;
    target.tvSeconds = null;
    target.ivCode = null;
    target.llRefeshPersec = null;
    target.ivPay = null;
    target.ivScan = null;
    target.tvFaceTitle = null;
    target.tvGather = null;
  }
}
