/*
 * Forwards each click that ButterKnife's debouncing base lets through to the ensure activity's
 * onClick, passing on the clicked view so the activity can branch on its id.
 */
package com.cylezo.ddle.facetoface;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EnsureClickListener extends DebouncingOnClickListener {
  final FaceToFaceEnsureActivity$$ViewBinder binder;
  final FaceToFaceEnsureActivity activity;

  EnsureClickListener(FaceToFaceEnsureActivity$$ViewBinder binder, FaceToFaceEnsureActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
