package com.cylezo.ddle.facetoface.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.cylezo.ddle.facetoface.FaceToFaceScanActivity;
import com.cylezo.ddle.facetoface.zxing.camera.CameraManager;

import java.util.Vector;

/**
 * Runs the scan loop of FaceToFaceScanActivity on the UI thread: starts the preview, sends preview
 * frames to the decode thread one at a time until one decodes, keeps the camera focusing, and hands
 * the result to activity.handleDecode.
 */
public final class CaptureActivityHandler extends Handler {

    static final int AUTO_FOCUS = 1;
    static final int DECODE = 2;
    static final int DECODE_SUCCEEDED = 3;
    static final int DECODE_FAILED = 4;
    static final int QUIT = 5;
    private static final int FOCUS_AGAIN = 6;

    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private final FaceToFaceScanActivity activity;
    private final DecodeThread decodeThread;
    private boolean scanning;

    public CaptureActivityHandler(FaceToFaceScanActivity activity, Vector decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        decodeThread.start();
        scanning = true;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case AUTO_FOCUS:
            if (scanning) {
                sendEmptyMessageDelayed(FOCUS_AGAIN, AUTO_FOCUS_INTERVAL_MS);
            }
            break;
        case FOCUS_AGAIN:
            if (scanning) {
                CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            }
            break;
        case DECODE_SUCCEEDED:
            scanning = false;
            activity.handleDecode((Result) message.obj, (Bitmap) message.getData().getParcelable(DecodeThread.BARCODE_BITMAP));
            break;
        case DECODE_FAILED:
            if (scanning) {
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
            }
            break;
        default:
            break;
        }
    }

    /** Stops scanning: the preview ends and the decode thread finishes. */
    public void quit() {
        scanning = false;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeCallbacksAndMessages(null);
    }

    private void restartPreviewAndDecode() {
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
        CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
        activity.drawViewfinder();
    }
}
