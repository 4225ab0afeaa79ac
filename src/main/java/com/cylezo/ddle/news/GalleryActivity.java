package com.cylezo.ddle.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * Shows the chosen photos full size, starting at extra "ID", with zoom. Delete drops the photo
 * shown; done returns to the composer (GalleryCloseListener). Extra "position" is "1" when
 * opened from the composer and "2" from the album.
 */
public class GalleryActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	Intent intent;
	Context context;
	private ViewPagerFixed pager;
	private ImagePagerAdapter adapter;
	private final ArrayList<View> views = new ArrayList<View>();
	private Button sendButton;
	private int location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_gallery);
		context = this;
		intent = getIntent();
		if (CameraHelper.images.size() == 0) {
			finish();
			return;
		}
		findViewById(R.id.gallery_back).setOnClickListener(this);
		findViewById(R.id.gallery_del).setOnClickListener(this);
		sendButton = (Button) findViewById(R.id.send_button);
		sendButton.setOnClickListener(new GalleryCloseListener(this));
		for (ImageItem item : CameraHelper.images) {
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundColor(Color.BLACK);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setImageBitmap(item.getBitmap());
			new PhotoTouchHelper(imageView);
			views.add(imageView);
		}
		pager = (ViewPagerFixed) findViewById(R.id.gallery01);
		adapter = new ImagePagerAdapter(this, views);
		pager.setAdapter(adapter);
		pager.addOnPageChangeListener(this);
		location = Math.min(intent.getIntExtra("ID", 0), views.size() - 1);
		pager.setCurrentItem(location);
		showCount();
	}

	private void showCount() {
		sendButton.setText("完成(" + CameraHelper.images.size() + "/" + ImageLimit.maxCount() + ")");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gallery_back:
			finish();
			break;
		case R.id.gallery_del:
			if (views.size() == 1) {
				CameraHelper.clear();
				sendBroadcast(new Intent(AlbumActivity.ACTION_REFRESH).setPackage(getPackageName()));
				finish();
			} else {
				CameraHelper.images.remove(location);
				views.remove(location);
				pager.removeAllViews();
				adapter.setViews(views);
				adapter.notifyDataSetChanged();
				location = pager.getCurrentItem();
				showCount();
			}
			break;
		}
	}

	@Override
	public void onPageSelected(int position) {
		location = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
