/*
 * Abstract base for WebView screens. Subclasses supply the page, title and JavaScript-command
 * callbacks, while this class tracks the live instances, syncs cookies and routes file-chooser
 * uploads. onSelectFile stores a pending upload callback. onActivityResult answers it with the
 * picked file's Uri or with null, and the back key cancels it. Each instance joins a static list
 * on creation and leaves it on destruction, which lets exitAllWebActivity finish them all.
 */
package com.cylezo.credit.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.util.ImagePicker;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseWebActivity extends BaseActivity {

	public abstract void onWebError(String error);

	public abstract void onPageStarted();

    public abstract void setTitle(String title);

    public abstract void setBackButtonName(String title);    //设置后退按键的名字

	public abstract void onPageFinished(String url);

	protected WebView mWebView;
    /**
     * Non-null only while a file choice is outstanding, and reset to null once answered, so each
     * callback receives a single value.
     */
    public ValueCallback mUploadMessage;

    public abstract void onCmdFromJs(String value);

    /**
     * Shared by all instances. It holds every created activity not yet destroyed, in creation
     * order.
     */
    private static ArrayList webActivities = new ArrayList();

    public ImagePicker fileSelectUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        webActivities.add(this);
	}

    public void exitAllWebActivity() {
        for (Object activity : webActivities) {
            ((Activity)activity).finish();
        }
    }


	@Override
	protected void onDestroy() {
		// The WebView is destroyed and dropped before super runs. Removing this activity from the
		// shared list keeps exitAllWebActivity from finishing it again.
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
		}
		webActivities.remove(this);
		super.onDestroy();
	}

	/**
	 * 同步一下cookie
	 *
	 * @param url
	 */
	protected void synCookies(String url, String value) {
        // The sync manager must exist before getInstance below. Session cookies for every site are
        // cleared before the single value is set, and the store is then synced.
        CookieSyncManager.createInstance(DdleApplication.getContext());

		CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
		cookieManager.setCookie(url, value);

		CookieSyncManager.getInstance().sync();

	}

    public void onSelectFile(ValueCallback uploadMsg) {
        mUploadMessage = uploadMsg;
        if(fileSelectUtil==null){
            fileSelectUtil = new ImagePicker(this);
        }
        fileSelectUtil.showPickDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This path runs only while an upload is waiting. If no file comes back, the upload is
        // answered with null.
        if (mUploadMessage != null) {
            Toast.makeText(this,mUploadMessage.toString(),Toast.LENGTH_SHORT).show();
            File imageFile = fileSelectUtil.onImageResult( requestCode,  resultCode,  data);
            if(imageFile!=null){
                Uri uri = Uri.fromFile(imageFile);
                Toast.makeText(this,requestCode+"",Toast.LENGTH_SHORT).show();
                mUploadMessage.onReceiveValue(uri);
                mUploadMessage = null;
                super.onActivityResult( requestCode,  resultCode,  data);
                return;
            }
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first press of a held key acts here. With an upload pending, back
                // cancels it with null and keeps the screen open; otherwise the screen closes.
                // Repeats and other keys fall through to the default handling.
                if (event.getRepeatCount() == 0) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                    else
                        this.finish();
                    return true;
                }
        }

        return super.onKeyDown(keyCode, event);
    }
}
