/*
 * Shows a payment-code screen in one of two modes picked by the "id" extra: "S" (collect, the
 * default) or "C" (pay). On each resume, collect mode asks the server once for a store code; pay
 * mode posts a countdown runnable to a main-thread handler and starts a Timer that requests a new
 * code every minute. Each server response's "str" value is handed to a background thread that
 * renders a QR image into a timestamped file, and a failure shows a dialog that closes the screen.
 * onPause stops the countdown and the Timer in pay mode only, because only that mode starts them.
 */
package com.cylezo.ddle.facetoface;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.DeviceUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.view.MessageDialog;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import ren.android.ddle.R;

public class FaceToFaceMainActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ll_code_show)
    LinearLayout llCodeShow;
    @Bind(R.id.ll_code_scan)
    LinearLayout llCodeScan;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_seconds)
    TextView tvSeconds;
    @Bind(R.id.iv_code)
    ImageView ivCode;
    @Bind(R.id.ll_refesh_persec)
    LinearLayout llRefeshPersec;
    @Bind(R.id.iv_pay)
    ImageView ivPay;
    @Bind(R.id.iv_scan)
    ImageView ivScan;
    @Bind(R.id.tv_face_title)
    TextView tvFaceTitle;
    @Bind(R.id.tv_gather)
    TextView tvGather;
    /**
     * Holds the raw "id" extra; it stays empty when the intent has none.
     */
    private String mode ="";
    /**
     * True means collect mode; any "id" value other than "S" or "C" keeps this default of true.
     */
    private boolean isGather = true;

    @OnClick(R.id.rl_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent().hasExtra("id")){
            mode = getIntent().getStringExtra("id");
            if("S".equals(mode)){
                isGather = true;
            }else if("C".equals(mode)){
                isGather = false;
            }
        }
        setContentView(R.layout.face_mainlayout);
        ButterKnife.bind(this);
        // These sizes are read by SaveQrRunnable to size the QR image, so they must be set before
        // any server response can arrive.
        screenWidth = DeviceUtils.getScreenWidth(this);
        screenHeight = DeviceUtils.getScreenHeight(this);

        // The refresh row appears only in pay mode, matching the countdown that onResume starts
        // only there.
        if(isGather) {
            llRefeshPersec.setVisibility(View.GONE);
        }else{
            llRefeshPersec.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Package-private so MainPollTask can call it; that call runs on the Timer's own thread rather
     * than the main thread. The response arrives in onLoadStrSuccess with state 1.
     */
    final void requestPopAdd() {
        String[] keys = {"mod", "action", "u_token"};
        String[] values = {"popadd", "index", AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.apiUrl, keys, values, popAddRequestCode);
    }

    /**
     * These request codes are passed with each request and come back as the state argument, so
     * onLoadStrSuccess can tell the two requests apart.
     */
    private final int popAddRequestCode = 1;
    private final int popStoreRequestCode = 2;

    private void requestPopStore() {
        String[] keys = {"mod", "action", "u_token"};
        String[] values = {"popstore", "index", AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.apiUrl, keys, values, popStoreRequestCode);
    }


    /**
     * Both request types end the same way: the "str" value from the response data map becomes a
     * saved QR image. A state that matches neither code is ignored.
     */
    @Override
    protected void onLoadStrSuccess(Httpbackdata httpbackdata, int state) {
        switch (state) {
            case popAddRequestCode:
                saveCodeImage(httpbackdata.getDataMapValueByKey("str"));
                break;
            case popStoreRequestCode:
                saveCodeImage(httpbackdata.getDataMapValueByKey("str"));
                break;
        }
    }

    /**
     * Any failed request shows a dialog that cannot be cancelled by back or an outside touch, so
     * the user has to press the button, and that closes the screen.
     */
    @Override
    protected void onLoadStrError(String errMsg, int state) {
        MessageDialog md = new MessageDialog(this, 2);
        md.setTitleColor("#ff0000");
        md.setCancelable(false);
        md.setOutsideCancelable(false);
        md.setTitleText("错误消息").setMessageText(errMsg).setPositiveText("知道了");
        md.setPositiveListener(new MainDismissFinishListener(this,md));
        md.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.error("life period", "onPause");
        // Collect mode never starts the countdown or the Timer, so only pay mode has to stop them.
        // Nulling the Timer and task lets onResume build new ones, since a cancelled Timer cannot
        // be scheduled again.
        if (!isGather) {
            if (handler != null && refreshTask != null) {
                handler.removeCallbacks(refreshTask);
            }
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }
            if (pollTask != null) {
                pollTask.cancel();
                pollTask = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.error("life period", "onResume");
        // The titles and the work depend on the mode; the strings mean collect / collect code and
        // pay / pay code.
        if (isGather) {
            tvFaceTitle.setText("收款");
            tvGather.setText("收款码");
            requestPopStore();
        } else {
            tvFaceTitle.setText("付款");
            tvGather.setText("付款码");
            // Resetting the count before posting lets each resume start its countdown from zero.
            refreshCount = 0;
            handler.post(refreshTask);

            pollTimer = new Timer();
            pollTask = new MainPollTask(this);
            // With a delay of 0 the first code request fires right away, then again every 60,000
            // ms until onPause cancels the Timer.
            pollTimer.schedule(pollTask, 0, 1 * 60 * 1000); // one minute
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.error("life period", "onDestroy");
    }

    int screenWidth;
    int screenHeight;

    /**
     * Each call writes a new file named with the current time in milliseconds, e.g.
     * <dir>/ddle_<millis>.jpg. Rendering runs on a new thread so that it stays off the main
     * thread.
     */
    private void saveCodeImage(String codeText) {
        String dir = getSaveDir(this);
        String filePath = dir + File.separator + "ddle_" + System.currentTimeMillis() + ".jpg";
        new Thread(new SaveQrRunnable(this,codeText,filePath)).start();
    }

    /**
     * Uses the app's external files directory when external storage is mounted and that directory
     * is available; otherwise it falls back to internal app storage, so it returns a non-null
     * path.
     */
    private String getSaveDir(Context context) {
        String dir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                dir = externalFilesDir.getAbsolutePath();
                Logger.error("p", dir);
            }
        }
        if (dir == null) {
            dir = context.getFilesDir().getAbsolutePath();
            Logger.error("path", dir);
        }
        return dir;
    }

    private Timer pollTimer;
    private TimerTask pollTask;
    int refreshCount = 0;
    /**
     * Created during construction of the activity, so this handler posts to the main thread;
     * refreshTask runs there too.
     */
    Handler handler = new Handler();
    Runnable refreshTask = new CountdownTicker(this);

    /**
     * Bound to the back icon and both code rows. Scanning opens the scan screen, passes on the
     * current mode letter, then closes this screen. The code-show row does nothing.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.ll_code_scan, R.id.ll_code_show})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_code_scan:
                Intent intent = new Intent(this, FaceToFaceScanActivity.class);
                if(isGather) {
                    intent.putExtra("id","S");
                }else{
                    intent.putExtra("id","C");
                }
                startActivity(intent);
                finish();
                break;
            case R.id.ll_code_show:
                break;
    }
    }

}
