/*
 * Timer job that asks the main activity for a fresh pay code each time it runs; it runs on the
 * Timer's thread, not the main thread.
 */
package com.cylezo.ddle.facetoface;

import java.util.TimerTask;

class MainPollTask extends TimerTask {
  final FaceToFaceMainActivity activity;

  MainPollTask(FaceToFaceMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.requestPopAdd();
  }
}
