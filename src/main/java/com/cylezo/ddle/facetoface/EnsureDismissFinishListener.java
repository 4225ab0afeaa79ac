/*
 * Handles a message dialog's button press by first dismissing the dialog and then finishing the
 * ensure activity, so the user leaves the screen after confirming.
 */
package com.cylezo.ddle.facetoface;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class EnsureDismissFinishListener implements DialogClickListener {
  final FaceToFaceEnsureActivity activity;
  final MessageDialog dialog;

  EnsureDismissFinishListener(FaceToFaceEnsureActivity activity, MessageDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onclick() {
    dialog.dismiss();
    activity.finish();
  }
}
