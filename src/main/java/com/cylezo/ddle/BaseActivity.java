package com.cylezo.ddle;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.image.ResultCallback;
import com.cylezo.ddle.receiver.ReceiverListener;
import com.cylezo.ddle.receiver.ReceiverManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.NetworkUtil;

import java.util.Map;

import ren.android.ddle.R;

/**
 * 大部分界面的基类：网络请求（结果回到 onLoadStrSuccess/onLoadStrError）、无网络提示、推送/网络/定位/绑定消息的接收开关。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, ReceiverListener {

    private boolean noNetInflated = false;
    private View noNetView;
    private boolean noNetAdded = false;
    private Handler handler = new LoadStrHandler(this);
    protected String tag;

    /**
     * Request results: what > 0 is a success with its Httpbackdata; a failure carries the message
     * and the negative code (-what, or -1 for no network).
     */
    static class LoadStrHandler extends Handler {
        final BaseActivity activity;

        LoadStrHandler(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            LoadingHelper.dismissLoading();
            if (msg.what > 0) {
                activity.onLoadStrSuccess((Httpbackdata) msg.obj, msg.what);
            } else {
                activity.onLoadStrError(msg.obj == null ? "获取数据失败" : msg.obj.toString(), msg.what);
            }
        }
    }

    static class RetryListener implements View.OnClickListener {
        final BaseActivity activity;

        RetryListener(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.restartActivity();
        }
    }

    protected void onLoadStrSuccess(Httpbackdata result, int requestCode) {
    }

    protected void onLoadStrError(String errorMsg, int requestCode) {
    }

    /**
     * 获取网页回馈的数据（post 提交 names/values）
     */
    public void getHtmlFromServer(String url, String[] names, String[] values, int what) {
        HttpManager.post(url, names, values, what, handler);
    }

    /**
     * 带标签的网络请求
     */
    public void getHtmlFromServer(String url, String[] names, String[] values, int what, String tag) {
        HttpManager.postTagged(url, names, values, what, tag, handler);
    }

    /**
     * 带缓存方式的网络请求
     */
    public void getHtmlFromServer(String url, String[] names, String[] values, int what, int cacheMode) {
        HttpManager.postCached(url, names, values, what, cacheMode, handler);
    }

    /**
     * params is the request body as built by the caller ("a=1&b=2").
     */
    public void getHtmlFromServer(String url, String params, int what) {
        HttpManager.get(url, params, what, handler);
    }

    /**
     * The result goes to callback; what is 0, so the hooks here are not called.
     */
    public void getHtmlFromServer(String url, String[] names, String[] values, ResultCallback callback) {
        HttpManager.postWithCallback(url, names, values, handler, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReceiverManager.getInstance().addListener(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        tag = getClass().getSimpleName();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!NetworkUtil.isNetworkAvailable(this)) {
            if (noNetInflated == false) {
                noNetInflated = true;
                noNetView = getLayoutInflater().inflate(R.layout.z_wuwangluo_shuaxin, null);
                noNetView.findViewById(R.id.tv_refash).setOnClickListener(new RetryListener(this));
                addContentView(noNetView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                noNetAdded = true;
            }
        } else {
            if (noNetAdded) {
                noNetView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        ReceiverManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    public void showLong(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /** Shown when a list starts loading its next page. */
    public void showMoreToast() {
        Toast.makeText(this, "正在加载更多...", Toast.LENGTH_SHORT).show();
    }

    public void setTextValue(int id, String text) {
        TextView textView = (TextView) findViewById(id);
        textView.setText(text);
    }

    public void setTextValue(View rootView, int id, String text) {
        TextView textView = (TextView) rootView.findViewById(id);
        textView.setText(text);
    }

    public String getTextValue(int id) {
        TextView textView = (TextView) findViewById(id);
        return textView.getText().toString();
    }

    public void display(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void hidden(View view) {
        view.setVisibility(View.GONE);
    }

    /** Sets this activity as the click listener of each view id. */
    public void setMultiOnClickListener(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public String getCreditToken() {
        return AppHelper.getUserPrefs().getCreditUserAc();
    }

    public void restartActivity() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            startActivity(new Intent(this, getClass()));
            finish();
        }
    }

    private boolean pushEnabled = false;
    private boolean netInfoEnabled = false;
    private boolean locationEnabled = false;
    private boolean bindEnabled = false;

    public void setReceviePushMessage(boolean enabled) {
        this.pushEnabled = enabled;
    }

    public void setRevevieNetInfoMessage(boolean enabled) {
        this.netInfoEnabled = enabled;
    }

    public void setRevevieLocationInfo(boolean enabled) {
        this.locationEnabled = enabled;
    }

    public void setRevevieBindInfo(boolean enabled) {
        this.bindEnabled = enabled;
    }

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
