package com.cylezo.ddle.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ren.android.ddle.R;

/**
 * The photo folders of the device. A folder opens the album on its photos; cancel drops the
 * chosen photos and returns to the composer.
 */
public class ImageFile extends Activity implements AdapterView.OnItemClickListener {

	Context context;
	private ArrayList<ImageFolder> folders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_image_file);
		context = this;
		folders = new ArrayList<ImageFolder>(loadFolders(this).values());
		findViewById(R.id.cancel).setOnClickListener(new AddPhotoClickListener(this));
		findViewById(R.id.file_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		GridView gridView = (GridView) findViewById(R.id.fileGridView);
		gridView.setAdapter(new FolderAdapter());
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(this, AlbumActivity.class)
				.putExtra("t", getIntent().getStringExtra("t"))
				.putExtra("folder", folders.get(position).name));
	}

	/**
	 * The device's photos by folder, newest first; each folder's images are the file paths.
	 */
	static LinkedHashMap<String, ImageFolder> loadFolders(Context context) {
		LinkedHashMap<String, ImageFolder> result = new LinkedHashMap<String, ImageFolder>();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
					null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(0);
				String name = cursor.getString(1);
				if (path == null) {
					continue;
				}
				if (name == null) {
					name = "";
				}
				ImageFolder folder = result.get(name);
				if (folder == null) {
					folder = new ImageFolder();
					folder.name = name;
					folder.images = new ArrayList<String>();
					result.put(name, folder);
				}
				folder.images.add(path);
				folder.count++;
			}
		} catch (SecurityException e) {
			// Without permission to read photos the list stays empty.
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	private class FolderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return folders.size();
		}

		@Override
		public Object getItem(int position) {
			return folders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.news_folder_item, parent, false);
			}
			ImageFolder folder = folders.get(position);
			ImageItem cover = new ImageItem();
			cover.setImagePath((String) folder.images.get(0));
			((ImageView) convertView.findViewById(R.id.file_image)).setImageBitmap(cover.getBitmap());
			((TextView) convertView.findViewById(R.id.name)).setText(folder.name);
			((TextView) convertView.findViewById(R.id.filenum)).setText(String.valueOf(folder.count));
			return convertView;
		}
	}
}
