/*
 * Shows every .jpg file found directly in the Camera folder on external storage as a swipeable
 * gallery. onCreate scans the folder once, collects absolute paths in the order listFiles returns
 * them, and passes that list to the gallery adapter before attaching it to the pager.
 */
package com.cylezo.credit.sutra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import ren.android.ddle.R;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

public class DepictActivity extends Activity {
	private GalleryViewPager galleryPager;
	private String imageName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fj_gallery_viewpager);
		imageName = getIntent().getStringExtra("name");
		String folderUrl = Environment.getExternalStorageDirectory() + "/Camera";
		ArrayList<String> imagePathList = new ArrayList<>();
		File folder = new File(folderUrl);
		File[] files = folder.listFiles();
		// listFiles() returns null when the folder does not exist
		if (files != null) {
			for (File file : files) {
				// The suffix test is case-sensitive and only checks the end of the name, so
				// photo.JPG or photo.jpeg are left out.
				if (file.getName().endsWith(".jpg")) {
					imagePathList.add(file.getAbsolutePath());
				}
			}
		}
		ru.truba.touchgallery.GalleryWidget.c_2 adapter = new ru.truba.touchgallery.GalleryWidget.c_2(this,imagePathList);
		galleryPager = (GalleryViewPager) this.findViewById(R.id.gallery);
		galleryPager.setOffscreenPageLimit(3);
		
		galleryPager.setAdapter(adapter);
	}

	@Override
	protected void onNewIntent(Intent intent) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
