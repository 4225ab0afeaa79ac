/*
 * Shows an array of image paths as grid cells, one cell per path. Each cell loads its image
 * through the shared loader and opens the viewer at its own index when tapped. The context and
 * path fields are package-visible so each cell's ImageClickListener can read them.
 */
package com.cylezo.ddle.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cylezo.ddle.image.HttpManager;

import ren.android.ddle.R;

public class ImageGridAdapter extends BaseAdapter {
	private LayoutInflater inflater; 
	Context context;
	
	String[] imagePaths ;
	public ImageGridAdapter(Context context, String[] imagePaths) {
		inflater = LayoutInflater.from(context);
		this.imagePaths = new String[imagePaths.length];

		// The field ends up holding the caller's array itself, so the array is shared, not copied.
		this.imagePaths = imagePaths;
		this.context = context;
		
	}

	public int getCount() {
		return imagePaths.length;
	}

	public Object getItem(int position) {
		return imagePaths[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder = null;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_published_grida,
					parent, false);
			holder = new ImageViewHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_grida_image); 
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		String path = this.imagePaths[position];
			HttpManager.displayAvatar(path, holder.image);
		// A new listener is set on every bind, so a recycled cell opens the viewer at its current
		// position.
		holder.image.setOnClickListener(new ImageClickListener(this, position));
		
		return convertView;
	}
	
}
