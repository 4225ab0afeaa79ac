/*
 * Scans QR codes with the camera and opens the decoded text as a web page. onCreate sets up the
 * camera manager and the inactivity timer. onResume opens the camera on the preview surface right
 * away if it already exists, or when surfaceCreated fires, and then creates a
 * CaptureActivityHandler. Decoded results come back through handleDecode, which beeps and vibrates
 * and then acts on the text. onPause quits the handler and closes the camera, so every resume must
 * open it again.
 */
package com.cylezo.ddle.facetoface;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.cylezo.base.PermissionActivity;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.facetoface.zxing.camera.CameraManager;
import com.cylezo.ddle.facetoface.zxing.decoding.CaptureActivityHandler;
import com.cylezo.ddle.facetoface.zxing.decoding.InactivityTimer;
import com.cylezo.ddle.facetoface.zxing.view.ViewfinderView;
import com.cylezo.ddle.util.Logger;

import java.io.IOException;
import java.util.Vector;

import ren.android.ddle.R;

/**
 * 扫一扫
 */
public class FaceToFaceScanActivity extends PermissionActivity implements SurfaceHolder.Callback {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;


    /**
     * Both back views simply close the screen.
     */
    @OnClick({R.id.rl_back, R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
            case R.id.iv_back:
                finish();
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_scan_fragment_single);
        ButterKnife.bind(this);
        initViews();
    }

    private final int stateOne = 1;
    private String lastText = "";
    private boolean playBeep;
    private boolean vibrate;
    private boolean continueScan = true;

    private String scanId = "";
    private Bitmap scanBitmap = null;

    /**
     * CameraManager.init has to run here, before any CameraManager.get() call in startPreview or
     * onPause. The inactivity timer made here is shut down in onDestroy.
     */
    private void initViews() {
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.error("scan life period", "onResume");
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived a pause, the camera can be opened at once; otherwise this
        // activity waits for the surfaceCreated callback.
        if (hasSurface) {
            startPreview(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push-buffer surfaces are needed for camera preview on older Android releases; newer
            // releases ignore this setting.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Beeping is turned off whenever the ringer is in silent or vibrate mode. Vibration stays
        // on in either case.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Runs on every resume but builds the player only once, because it returns early when one
        // already exists or when beeping is off.
        initBeepSound();
        vibrate = true;
    }

    /**
     * Called when the activity is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.error("scan life period", "onPause");
        // Nulling the handler lets startPreview create a fresh one on the next resume, after the
        // camera has been reopened.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        // Stops the inactivity timer and frees the beep player's media resources before the
        // activity is torn down.
        inactivityTimer.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    /*-----------------------二维码扫描界面------------------------*/
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;

    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;

    private Vector decodeFormats;
    private String characterSet;

    /**
     * Handles the scan result.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        // Records the activity with the inactivity timer, gives beep and vibration feedback, and
        // only then handles the text, because a non-empty result finishes the activity.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        handleResult(result.getText(), barcode);
    }

    private void handleResult(String text, Bitmap bitmap) {
        // Empty decoded text only shows a toast and leaves the screen open. Any other text is
        // opened as a web page and the scanner closes.
        if (TextUtils.isEmpty(text)) {//识别无内容
            Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            AppHelper.openWebPage(text, this);
            finish();
        }
    }

    /**
     * If opening the camera throws an IOException or a RuntimeException, this returns without
     * creating a handler, so no decoding happens until a later resume succeeds.
     */
    private void startPreview(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException e) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // A handler is created only when none exists; onPause nulls it, so one handler is active
        // per resume.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The hasSurface flag stops the camera from being started twice if the callback fires
        // again while the surface still exists.
        if (!hasSurface) {
            hasSurface = true;
            startPreview(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for the callback instead of opening the
        // camera on a destroyed surface.
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null before the camera has started or after onPause.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Plays the beep on the music stream at 0.1 volume. If loading the raw resource fails, the
     * player is dropped, and playBeepAndVibrate then skips the sound.
     */
    private void initBeepSound() {
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(0.1f, 0.1f);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }


    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds after each play so the next start plays the beep from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Each successful decode gives one beep, when allowed, and a 200 ms vibration.
     */
    private void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

}
