/*
 * Dismisses the given message dialog when its button is pressed and leaves the ensure activity
 * running, unlike the listeners that also finish it.
 */
package com.cylezo.ddle.facetoface;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class EnsureDismissListener implements DialogClickListener {
  final FaceToFaceEnsureActivity activity;
  final MessageDialog dialog;

  EnsureDismissListener(FaceToFaceEnsureActivity activity, MessageDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onclick() {
    dialog.dismiss();
  }
}
