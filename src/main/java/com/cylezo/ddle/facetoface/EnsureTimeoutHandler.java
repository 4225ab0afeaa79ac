/*
 * Closes the ensure activity in two timed steps, keyed on the message's what value.
 */
package com.cylezo.ddle.facetoface;

import android.os.Handler;
import android.os.Message;

class EnsureTimeoutHandler extends Handler {
  final FaceToFaceEnsureActivity activity;

  EnsureTimeoutHandler(FaceToFaceEnsureActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {

    // Message 1 cancels and clears a toast that is still showing, then asks the activity's handler
    // for message 2 after 300 ms; if the toast is already null nothing else happens. Message 2
    // finishes the activity.
    if (msg.what == 1) {
      if (activity.toast != null) {
        activity.toast.cancel();
        activity.toast = null;
        activity.handler.sendEmptyMessageDelayed(2, 300);
      }
    } else if (msg.what == 2) {
      activity.finish();
    }
  }
}
