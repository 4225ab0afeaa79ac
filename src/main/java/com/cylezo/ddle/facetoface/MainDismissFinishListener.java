/*
 * Used by the main screen's error dialog: pressing the button dismisses the dialog, then finishes
 * the main activity, so a failed request ends the screen.
 */
package com.cylezo.ddle.facetoface;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class MainDismissFinishListener implements DialogClickListener {
  final FaceToFaceMainActivity activity;
  final MessageDialog dialog;

  MainDismissFinishListener(FaceToFaceMainActivity activity, MessageDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onclick() {
    dialog.dismiss();
    activity.finish();
  }
}
