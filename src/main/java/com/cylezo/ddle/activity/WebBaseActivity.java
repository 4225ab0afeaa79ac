/*
 * Base screen for pages shown in the app's web view; subclasses supply the page-event and
 * JavaScript command callbacks. It keeps every live instance in a static list and destroys the web
 * view on teardown. For file uploads, onSelectFile stores the web view's callback and opens an
 * image picker, onActivityResult hands the picked file back, and the back key cancels a pending
 * choice.
 */
package com.cylezo.ddle.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.ValueCallback;

import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.ImagePicker;
import com.cylezo.ddle.web.CyleZoWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class WebBaseActivity extends BaseActivity
{
    protected CyleZoWebView webView;
    /**
     * Instances join in onCreate and leave in onDestroy; exitAllWebActivity finishes each one
     * still listed.
     */
    private static ArrayList<WebBaseActivity> activities = new ArrayList<WebBaseActivity>();

    public abstract void onCmdFromJs(String js);

    public abstract void onCmdFromJs(String action, Map extras);

    public abstract void onPageFinished(String url);

    public abstract void onPageStarted();

    public abstract void setTitle(String newTitle);

    public abstract void onWebError(String detail);

    public abstract void setBackButtonName(String name);

    protected Map args = new HashMap();

    public void setArgs(Map extras)
    {
	// The map is replaced outright, not merged.
	this.args = extras;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);

	activities.add(this);
    }

    @Override
    protected void onDestroy()
    {
	if (webView != null)
	{
	    webView.destroy();
	    webView = null;
	}
	activities.remove(this);
	super.onDestroy();
    }

    public void onSelectFile(ValueCallback mUploadMessage)
    {
	// The callback waits here until a result or the back key answers it; the picker is created
	// once and reused.
	this.mUploadMessage = mUploadMessage;
	if (null == fileSelectUtil)
	{
	    fileSelectUtil = new ImagePicker(this);
	}

	fileSelectUtil.showPickDialog();
    }

    public ValueCallback mUploadMessage;
    public ImagePicker fileSelectUtil;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
	if (null == mUploadMessage)
	{
	    return;
	}

	showLong(mUploadMessage.toString());

	File result = fileSelectUtil.onImageResult(requestCode, resultCode, data);

	// A null file is answered with null and the callback is cleared, so the page is not left
	// waiting.
	if (null == result)
	{
	    mUploadMessage.onReceiveValue(null);
	    mUploadMessage = null;
	    return;
	}

	Uri uri = Uri.fromFile(result);
	showLong(mUploadMessage.toString());
	mUploadMessage.onReceiveValue(uri);
	mUploadMessage = null;

	super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
	{
	    // While a file choice is pending, the first back press cancels it; only with none pending
	    // does back close the screen.
	    if (mUploadMessage != null)
	    {
		mUploadMessage.onReceiveValue(null);
		mUploadMessage = null;
	    }
	    else
	    {
		finish();
	    }
	    return true;
	}
	return super.onKeyDown(keyCode, event);
    }

    public void exitAllWebActivity()
    {
	for (Activity activity : activities)
	{
	    activity.finish();
	}
    }
}
