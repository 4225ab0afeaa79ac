/*
 * Full-screen image viewer: onCreate takes the image list and start index from intent extras and
 * fills a GalleryViewPager through adapter e. An ImagePageListener keeps the counter text and
 * currentIndex in step with paging. A popup menu acts on the image at currentIndex. It can post
 * that image to the server as a share, and a reply with request code 10 opens the share
 * confirmation. It can also write the viewer's bitmap to a PNG in the cache directory.
 */
package com.cylezo.ddle.viewimgs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.cache.StoragePaths;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.NumberUtils;
import com.cylezo.ddle.util.ShareUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;

import ren.android.ddle.R;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.e;

public class ViewImgsActivity extends BaseActivity {

	/**
	 * These fields are package-visible so ImagePageListener can read and update them.
	 */
	int count;
	int currentIndex;
	String title;
	private String[] imageUrls;
	private GalleryViewPager viewPager;
	private e adapter;

	@Override
	@SuppressLint("JavascriptInterface")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Without extras there is nothing to show, so the activity closes at once.
		if(intent.getExtras()==null){
			finish();
			return;
		}
		if(getIntent().hasExtra("title")){
			title=URLDecoder.decode(getIntent().getStringExtra("title"));
		}else{
			title="";
		}
		// The "all" extra packs the URLs and the start index into one string: "a-_-b@@1" gives
		// URLs a and b, each URL-decoded, and start index 1.
		if(intent.getExtras().getString("all")!=null){
			String[] all=intent.getExtras().getString("all").split("@@");
			imageUrls=all[0].split("-_-");
			for(int i=0;i<imageUrls.length;i++){
				imageUrls[i]=URLDecoder.decode(imageUrls[i]);
			}
			if(imageUrls.length>1){
				currentIndex = NumberUtils.parseIntSafe(all[1]);
			}else{
				finish();
			}
		}else if((intent.getExtras().getStringArray("urls"))!=null){
			// Otherwise a plain URL array is used, with an int "index" extra that defaults to 0.
			imageUrls = intent.getExtras().getStringArray("urls");
			currentIndex = intent.getExtras().getInt(
					"index", 0);
		}else{
			finish();
			return;
		}
		
		
		count = imageUrls.length;
		setContentView(R.layout.viewimgs);
		// Only the presence of "color" matters; its value is never read, and it switches the
		// background and divider colors.
		if (getIntent().hasExtra("color")) {
			findViewById(R.id.view_bg).setBackgroundColor(
					getResources().getColor(
							R.color.credit_head_bg_blue));
			findViewById(R.id.divider_line)
					.setBackgroundColor(getResources()
							.getColor(R.color.color_bai));
		} else {
			findViewById(R.id.view_bg).setBackgroundColor(
					getResources().getColor(R.color.changyong_hei));
		}
		// The URLs are copied into an ArrayList for adapter e, which is given an ImagePageListener
		// tied to this activity.
		ArrayList<String> imageList = new ArrayList<String>();
		Collections.addAll(imageList, imageUrls);
		adapter = new e(this,
				imageList);
		adapter.a(new ImagePageListener(this));
		viewPager = (GalleryViewPager) findViewById(R.id.viewer);
		// An offscreen limit of 3 keeps up to three pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentIndex);

		findViewById(R.id.wangy_guangb_gengduogn).setOnClickListener(
				this);

		nameView = (TextView) findViewById(R.id.wangy_guangb_name);
	}

	TextView nameView;

	private PopupWindow menuWindow;

	private void showMenu(int id) {
		// The popup is inflated once and reused, so the isCanSave check runs only the first time
		// it opens; the non-null background drawable lets outside touches dismiss it.
		if (menuWindow == null) {
			View view = getLayoutInflater().inflate(R.layout.image_handler,
					null);
			// AppHelper.openImageViewerWithOptions passes "isCanSave"; saving is offered unless it is false.
			if (!getIntent().getBooleanExtra("isCanSave", true)) {
				view.findViewById(R.id.neiye_wy_xuanx_sc).setVisibility(View.GONE);
			}

			menuWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);

			menuWindow.setBackgroundDrawable(new BitmapDrawable());

			menuWindow.setOutsideTouchable(true);

			menuWindow.setTouchable(true);
		}
		// The popup is shown below the menu button, shifted 40 pixels to the right.
		menuWindow.showAsDropDown(
				findViewById(R.id.wangy_guangb_gengduogn), 40, 0);
	}

	/**
	 * This assumes showMenu has already created menuWindow; dismissing first hides the popup
	 * whichever item was picked.
	 */
	public void onClickMenu(View v) {
		menuWindow.dismiss();
		switch (v.getId()) {
		case R.id.neiye_wy_xuanx_fasonggpy:
			// names and values are parallel arrays: each name is sent with the value at the same
			// position, and the image is the one at currentIndex.
			String[] names = { "mod", "action", "imgs", "u_token", "txt", };
			String[] values = { "dong", "add",
					imageUrls[currentIndex],
					AppHelper.getUserPrefs().getToken(),
					"分享了一个图片", };
			// Request code 10 identifies this share post in onLoadStrSuccess; the loading overlay
			// stays until either callback dismisses it.
			getHtmlFromServer(AppConfig.shopApiUrl, names, values, 10);
			LoadingHelper.showLoadingFromRoot(this);
			break;
		case R.id.neiye_wy_xuanx_sc:
			// The file is named after the current time in milliseconds, so saves made at different
			// moments get distinct names.
			File f = new File(StoragePaths.getCachePath() + "/" + System.currentTimeMillis()+".png");
			try {
				f.createNewFile();
				FileOutputStream fOut = null;
				try {
					fOut = new FileOutputStream(f);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
				// The bitmap comes from the pager field b.t; when it is null, the stream is closed
				// and the empty file deleted so no blank PNG is left.
				Bitmap bitmap = viewPager.b.t;
				if (bitmap != null) {
					// PNG is lossless, so the quality value 100 has no effect.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
					try {
						fOut.flush();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					try {
						fOut.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					showLong("成功保存到"+f.getPath());
				}else{
					try {
						if (fOut != null) fOut.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					f.delete();
					showLong("保存失败");
				}

			} catch (IOException e) {
				// An IOException from creating the file also reports failure.
				e.printStackTrace();
				showLong("保存失败");
			}

			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wangy_guangb_gengduogn:
			showMenu(R.id.wangy_guangb_gengduogn);
			break;
		case R.id.wangy_guangb_btn:
			finish();
			break;
		}
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata result, int requestCode) {
		LoadingHelper.dismissLoading();
		// Only request code 10, the share post, leads to the share confirmation for the current
		// image.
		if (requestCode == 10) {
			ShareUtils.showShareConfirm(this,imageUrls[currentIndex]);
		}
	}

	@Override
	protected void onLoadStrError(String error, int requestCode) {
		// Errors only remove the loading overlay; no message is shown.
		LoadingHelper.dismissLoading();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
