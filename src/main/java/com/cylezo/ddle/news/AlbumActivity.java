package com.cylezo.ddle.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * Picks photos from the device for the composer (all photos, or one folder's with the "folder"
 * extra). A tap chooses or drops a photo in CameraHelper.images, up to ImageLimit.maxCount().
 */
public class AlbumActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** Sent by the gallery when it has dropped every chosen photo. */
	static final String ACTION_REFRESH = "com.cylezo.ddle.news.ALBUM_REFRESH";

	Context appContext;
	BaseAdapter adapter;
	private final ArrayList<String> photos = new ArrayList<String>();
	private Button okButton;
	private AlbumReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_album);
		appContext = getApplicationContext();
		receiver = new AlbumReceiver(this);
		appContext.registerReceiver(receiver, new IntentFilter(ACTION_REFRESH), Context.RECEIVER_NOT_EXPORTED);

		String folder = getIntent().getStringExtra("folder");
		for (ImageFolder imageFolder : ImageFile.loadFolders(this).values()) {
			if (folder == null || folder.equals(imageFolder.name)) {
				photos.addAll(imageFolder.images);
			}
		}
		if (folder != null) {
			((TextView) findViewById(R.id.headerTitle)).setText(folder);
		}
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.preview).setOnClickListener(this);
		GridView gridView = (GridView) findViewById(R.id.myGrid);
		adapter = new PhotoAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		showCount();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		adapter.notifyDataSetChanged();
		showCount();
	}

	@Override
	protected void onDestroy() {
		try {
			appContext.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			// AlbumReceiver has already unregistered itself.
		}
		super.onDestroy();
	}

	private void showCount() {
		okButton.setText("完成(" + CameraHelper.images.size() + "/" + ImageLimit.maxCount() + ")");
	}

	/** Back to the composer already open below, which redraws its grid on return. */
	private void backToComposer() {
		startActivity(new Intent(this, PhotoMainActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_button:
			backToComposer();
			break;
		case R.id.cancel:
			finish();
			break;
		case R.id.back:
			startActivity(new Intent(this, ImageFile.class).putExtra("t", getIntent().getStringExtra("t")));
			break;
		case R.id.preview:
			if (CameraHelper.images.size() > 0) {
				startActivity(new Intent(this, GalleryActivity.class)
						.putExtra("t", getIntent().getStringExtra("t"))
						.putExtra("position", "2").putExtra("ID", 0));
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = photos.get(position);
		int index = CameraHelper.indexOf(path);
		if (index >= 0) {
			CameraHelper.images.remove(index);
		} else if (CameraHelper.images.size() < ImageLimit.maxCount()) {
			ImageItem item = new ImageItem();
			item.setImagePath(path);
			CameraHelper.images.add(item);
		} else {
			Toast.makeText(this, "最多选择" + ImageLimit.maxCount() + "张图片", Toast.LENGTH_SHORT).show();
		}
		adapter.notifyDataSetChanged();
		showCount();
	}

	private class PhotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.news_album_item, parent, false);
			}
			String path = photos.get(position);
			int index = CameraHelper.indexOf(path);
			ImageItem item;
			if (index >= 0) {
				item = CameraHelper.images.get(index);
			} else {
				item = new ImageItem();
				item.setImagePath(path);
			}
			((ImageView) convertView.findViewById(R.id.image_view)).setImageBitmap(item.getBitmap());
			convertView.findViewById(R.id.choosedbt).setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
