/*
 * Feeds the photo grid from the shared CameraHelper.images list, with one tile per image plus a
 * trailing add tile until ImageLimit.maxCount() is reached. Cell views are reused through
 * ImageViewHolder tags. refresh() starts a background task whose messages go to refreshHandler,
 * which redraws the activity's grid on the thread that built this adapter.
 */
package com.cylezo.ddle.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import ren.android.ddle.R;

/**
 * 已发布图片详情的 Gridview 的 adapter
 *
 */
@SuppressLint("HandlerLeak")
public class ImageGridAdapter extends BaseAdapter {

	private LayoutInflater inflater; // 视图容器
	final PhotoMainActivity activity;

	private int selectedPosition = -1;// 选中的位置

	public ImageGridAdapter(PhotoMainActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	public void refresh() {

		refreshInBackground();
	}

	/**
	 * Example: if maxCount() returned 9, three images would give 4 tiles (the fourth is the add
	 * tile), and nine images would give exactly 9 with no add tile.
	 */
	public int getCount() {
		if (CameraHelper.images.size() == ImageLimit.maxCount()) {
			return ImageLimit.maxCount();
		}
		return (CameraHelper.images.size() + 1);
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * It is created without a looper argument, so it binds to the looper of the thread building
	 * the adapter, and background messages are handled there.
	 */
	Handler refreshHandler = new AdapterRefreshHandler(this);

	/**
	 * GridView Item设置
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
			holder = new ImageViewHolder(this);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.item_grida_image);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		// The index equal to the image count is the add tile; its icon is decoded from the
		// drawable resource on each call.
		if (position == CameraHelper.images.size()) {
			holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.icon_addpic_unfocused));
			// This hides the add tile if its index equals the limit.
			if (position == ImageLimit.maxCount()) {
				holder.imageView.setVisibility(View.GONE);
			}
		} else {
			holder.imageView.setImageBitmap(
					CameraHelper.images.get(position).getBitmap());
		}
		return convertView;
	}

	public void refreshInBackground() {
		new Thread(new BackgroundRefreshTask(this)).start();
	}

}
