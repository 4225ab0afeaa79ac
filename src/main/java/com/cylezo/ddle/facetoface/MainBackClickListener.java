/*
 * Sends each debounced click on the main screen's back row to the activity's back(), which
 * finishes it; unlike the other main listeners, it bypasses onClick.
 */
package com.cylezo.ddle.facetoface;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainBackClickListener extends DebouncingOnClickListener {
  final FaceToFaceMainActivity$$ViewBinder binder;
  final FaceToFaceMainActivity activity;

  MainBackClickListener(FaceToFaceMainActivity$$ViewBinder binder,
      FaceToFaceMainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.back();
  }
}
