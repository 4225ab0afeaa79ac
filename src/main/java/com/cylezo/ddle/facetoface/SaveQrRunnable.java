/*
 * Renders the given text as a square QR image, saves it to the given path, and, if saving
 * succeeded, posts a QrImageLoader to the main thread. It runs on the background thread that
 * saveCodeImage starts.
 */
package com.cylezo.ddle.facetoface;

import com.cylezo.ddle.facetoface.qrcode.QrCodeGenerator;
import com.cylezo.ddle.util.DeviceUtils;
import com.cylezo.ddle.util.Logger;

class SaveQrRunnable implements Runnable {
  final FaceToFaceMainActivity activity;
  final String text;
  final String path;

  SaveQrRunnable(FaceToFaceMainActivity activity, String text, String path) {
    this.activity = activity;
    this.text = text;
    this.path = path;
  }

  @Override
  public void run() {

    // Side length is screenWidth minus getDensity() times 100, cast to int; e.g. width 1080 and
    // density 3.0 give 780 pixels. screenWidth must already be set by onCreate.
    boolean saved = QrCodeGenerator.saveQrCode(text, (int) (activity.screenWidth - DeviceUtils.getDensity() * 100), (int) (
        activity.screenWidth - DeviceUtils.getDensity() * 100), null, path);
    Logger.error("success", saved + "");
    if (saved) {
      activity.runOnUiThread(new QrImageLoader(this));
    }
  }
}
