/*
 * Passes each debounced click on the main screen's code-show row to the activity's onClick; that
 * id currently matches a case that does nothing.
 */
package com.cylezo.ddle.facetoface;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainClickListener2 extends DebouncingOnClickListener {
  final FaceToFaceMainActivity$$ViewBinder binder;
  final FaceToFaceMainActivity activity;

  MainClickListener2(FaceToFaceMainActivity$$ViewBinder binder, FaceToFaceMainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
