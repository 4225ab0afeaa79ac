/*
 * Passes each debounced click on the main screen's back icon to the activity's onClick, which
 * checks the view id and finishes the screen for it.
 */
package com.cylezo.ddle.facetoface;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainClickListener extends DebouncingOnClickListener {
  final FaceToFaceMainActivity$$ViewBinder binder;
  final FaceToFaceMainActivity activity;

  MainClickListener(FaceToFaceMainActivity$$ViewBinder binder, FaceToFaceMainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
