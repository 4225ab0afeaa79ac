/*
 * Splash screen that either skips straight to the home page or shows a fading welcome image.
 * onCreate sets analytics options and asks for storage write permission. Each onResume goes to the
 * home page and finishes when the user is logged in, auto-login is on and the static launched flag
 * is true. Otherwise it shows the fullscreen welcome layout, uploads any stored crash log, swaps
 * in a saved splash image if that file exists, and fades the layout in over two seconds. A
 * listener takes over when the fade ends. Because this runs on every resume, the fade and the
 * upload repeat whenever the screen returns to the foreground.
 */
package com.cylezo.ddle.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.cylezo.base.PermissionActivity;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.LoginManager;

import java.io.File;

import ren.android.ddle.R;

/**
 * 启动页
 */
public class SplashActivity extends PermissionActivity {
    /**
     * Static, so its value is shared by every instance in the process; the splash is skipped only
     * when it is true together with the login checks.
     */
    public static boolean launched = false;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        com.umeng.analytics.c_2.b(true);
        com.umeng.analytics.c_2.a(false);
        com.umeng.analytics.a_2.a(true);
        // Runs once per creation, before onResume decides which screen to show.
        this.requestStoragePermission();
    }
    
    @c.a.a.a_2(a = 22)
    private void requestStoragePermission(){
        if(!c.a.a.b_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            c.a.a.b_2.a(SplashActivity.this , 
                    "为了更好的使用本软件，请授权读取SD卡权限",
                    22, 
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three checks must pass; if any one fails, the welcome layout is shown instead.
        if (LoginManager.isLoggedIn() && AppHelper.getUserPrefs().isAutoLogin() && SplashActivity.launched ) {
            this.startActivity(new Intent(SplashActivity.this , DdleHomePageActivity.class));
            SplashActivity.this.finish();
        }else{
        	this.showSplash();
        }
    }
    
    private void showSplash(){
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
    	final View _layout = View.inflate(SplashActivity.this, R.layout.welcome_activity, null);
    	
		setContentView(_layout);
		
		this.uploadErrorLog();

		// An empty stored path means no custom image; a path to a file that no longer exists also
		// leaves the layout's default image in place.
		if(!AppHelper.getDefaultPrefs().getSplashUri().equals("")){
			ImageView iv = (ImageView) _layout.findViewById(R.id.img_splash);
			File newfile = new File(AppHelper.getDefaultPrefs().getSplashUri());
			if(newfile.exists()){
				Bitmap bm = BitmapFactory.decodeFile(AppHelper.getDefaultPrefs().getSplashUri());
				iv.setImageBitmap(bm);	
			}
		}


		// 渐变展示启动屏
		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
		// 1000*2 ms gives a two-second fade from fully transparent to opaque.
		aa.setDuration(1000*2);
		_layout.startAnimation(aa);
		// The listener gets this activity, so what follows the fade is decided there.
		aa.setAnimationListener(new SplashAnimationListener(this));

    }

    
    private void uploadErrorLog(){
    	// An empty stored path means no crash file is recorded; otherwise that file is handed to
    	// HttpManager.upload with the arguments 1, null and "elog".
    	if (!AppHelper.getGlobalPrefs().getCreditCrashFile().equals("")) {
			File errorLog = new File(AppHelper.getGlobalPrefs().getCreditCrashFile());
			HttpManager.upload(errorLog, 1, null, "elog");
		}
    }
    
}
