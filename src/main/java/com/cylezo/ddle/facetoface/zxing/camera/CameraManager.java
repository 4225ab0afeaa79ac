package com.cylezo.ddle.facetoface.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's access to the back camera (android.hardware.Camera): opens it on the preview
 * surface, runs the preview, hands single preview frames to a decoder and keeps the lens focusing.
 * One instance for the app: init(context) once, then get().
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;
    private Camera.Size previewSize;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Opens the camera (if not open yet) and shows its preview on holder's surface. Throws
     * IOException when the surface cannot take the preview, RuntimeException when there is no
     * camera or it is in use.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            configure(camera);
        }
        camera.setPreviewDisplay(holder);
    }

    /** Stops the preview and releases the camera for other apps. */
    public synchronized void closeDriver() {
        if (camera != null) {
            if (previewing) {
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame to handler as message what: obj is the frame (NV21 bytes),
     * arg1/arg2 its width and height.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    if (handler != null && previewSize != null) {
                        handler.obtainMessage(what, previewSize.width, previewSize.height, data).sendToTarget();
                    }
                }
            });
        }
    }

    /** Focuses once, then sends message what (arg1 1 when focused) to handler. */
    public synchronized void requestAutoFocus(final Handler handler, final int what) {
        if (camera != null && previewing) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera cam) {
                        if (handler != null) {
                            handler.obtainMessage(what, success ? 1 : 0, 0).sendToTarget();
                        }
                    }
                });
            } catch (RuntimeException e) {
                // Fixed-focus cameras refuse autoFocus; the preview still decodes.
            }
        }
    }

    private void configure(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Point screen = screenSize();
        previewSize = bestPreviewSize(parameters.getSupportedPreviewSizes(),
                Math.max(screen.x, screen.y), Math.min(screen.x, screen.y));
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        previewSize = camera.getParameters().getPreviewSize();
        camera.setDisplayOrientation(displayOrientation());
    }

    /** The supported size closest in area to the screen's (landscape) size. */
    private static Camera.Size bestPreviewSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size best = null;
        long target = (long) width * height;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || Math.abs((long) size.width * size.height - target)
                        < Math.abs((long) best.width * best.height - target)) {
                    best = size;
                }
            }
        }
        return best;
    }

    /** Degrees to turn the back camera's image so it stands upright on the current screen. */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        int degrees = 0;
        switch (display().getRotation()) {
        case Surface.ROTATION_90:
            degrees = 90;
            break;
        case Surface.ROTATION_180:
            degrees = 180;
            break;
        case Surface.ROTATION_270:
            degrees = 270;
            break;
        default:
            break;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private Point screenSize() {
        Point point = new Point();
        display().getSize(point);
        return point;
    }

    private Display display() {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
}
