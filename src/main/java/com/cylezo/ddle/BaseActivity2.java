/*
 * Base activity that wires up network requests, a no-network overlay and broadcast listening.
 * Requests go through HttpManager together with this activity's ActivityHandler, which later calls
 * onHttpResult or onHttpError for subclasses to override. onCreate registers with ReceiverManager
 * and, when no network is available, adds a full-window overlay whose retry view relaunches the
 * activity. onDestroy unregisters and removes that overlay. All receiver flags are false, so a
 * subclass must override the can... methods to receive anything.
 */
package com.cylezo.ddle;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.receiver.ReceiverListener;
import com.cylezo.ddle.receiver.ReceiverManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.NetworkUtil;

import java.util.Map;

import ren.android.ddle.R;

public abstract class BaseActivity2 extends AppCompatActivity implements ReceiverListener {
    private boolean noNetInflated = false;
    private View noNetView;
    private boolean noNetAdded = false;
    /**
     * Built during field initialisation, so it binds to the looper of the thread that constructs
     * the activity.
     */
    private Handler handler = new ActivityHandler(this);
    private String tag;

    /**
     * Empty by default. Subclasses override it to get replies whose message code is positive.
     */
    protected void onHttpResult(Httpbackdata result, int requestCode) {

    }

    protected void onHttpError(String errorMsg, int requestCode) {
    }

    /**
     * Nothing is returned here; the reply comes back later through the handler to onHttpResult or
     * onHttpError.
     */
    public void sendRequest(String url, String[] keyArray, String[] valueArray, int requestCode) {
        HttpManager.post(url, keyArray, valueArray, requestCode, handler);
    }

    /**
     * 带标签的网络请求
     */
    public void sendRequest(String url, String[] keyArray, String[] valueArray, int requestCode, String tag) {
        HttpManager.postTagged(url, keyArray, valueArray, requestCode, tag, handler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, before any early exit, and balanced by removeListener in onDestroy.
        ReceiverManager.getInstance().addListener(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        tag = getClass().getSimpleName();
        if (!NetworkUtil.isNetworkAvailable(this)) {
            if (noNetInflated == false) {
                noNetInflated = true;
                // The overlay spans the whole window, is translucent and does not take focus, so
                // it covers the content until the activity restarts.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        5,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
                noNetView = getLayoutInflater().inflate(R.layout.z_wuwangluo_shuaxin, null);
                noNetView.findViewById(R.id.tv_refash).setOnClickListener(new ActivityRetryListener(this));
                // Added to the window manager rather than the content view, so it sits above the
                // activity's layout.
                getWindowManager().addView(noNetView, lp);
                noNetAdded = true;
            }
        } else {
            // A fresh instance starts with noNetAdded false, so this hides the overlay only if
            // this same object added it earlier.
            if (noNetAdded) {
                noNetView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics sessions are paired: pause here and resume below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the overlay removal and super.onDestroy, so receiver messages stop
        // reaching a finishing activity.
        ReceiverManager.getInstance().removeListener(this);
        if (noNetAdded) {
            // The overlay belongs to the window manager, not the view tree, so it must be removed
            // explicitly or it would outlive the activity.
            getWindowManager().removeViewImmediate(noNetView);
            noNetAdded = false;
        }
        super.onDestroy();
    }

    protected void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();

    }

    protected void setTextValue(int id, String text) {
        // Throws NullPointerException if the id is not in the current layout, or
        // ClassCastException if the view is not a TextView.
        TextView textView = (TextView) findViewById(id);
        textView.setText(text);
    }

    /**
     * Starts a new instance of the same concrete class and finishes this one. With no network it
     * does nothing, and the overlay stays.
     */
    public void restartActivity() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            startActivity(new Intent(this, getClass()));
            finish();
        }

    }

    /**
     * The values returned to ReceiverManager through the can... methods below. There are no
     * setters here, so subclasses opt in by overriding those methods.
     */
    private boolean pushEnabled = false;
    private boolean netInfoEnabled = false;
    private boolean locationEnabled = false;
    private boolean bindEnabled = false;


    @Override
    public boolean canReceviePushMessage() {
        return pushEnabled;
    }

    @Override
    public boolean canRevevieNetInfoMessage() {
        return netInfoEnabled;
    }

    @Override
    public boolean canRevevieLocationInfo() {
        return locationEnabled;
    }

    @Override
    public boolean canRevevieBindInfo() {
        return bindEnabled;
    }

    @Override
    public void OnRevevieNetInfoMessage(boolean netState) {
    }

    @Override
    public void OnRevevieBindInfo(String code) {
    }

    @Override
    public void OnReceviePushMessage(Map paramMap) {
    }

    @Override
    public void OnRevevieLocationInfo(int type, double latitude, double longtitude, String addr, String key) {
    }

}
