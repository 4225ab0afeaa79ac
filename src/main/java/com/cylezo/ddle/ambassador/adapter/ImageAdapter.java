/*
 * Shows a list of image URL strings and loads each one into its row's image view through
 * HttpManager.displayAvatar. Recycled rows are reused through an ImageViewHolder kept as the
 * view's tag.
 */
package com.cylezo.ddle.ambassador.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.ddle.image.HttpManager;

import java.util.List;

import ren.android.ddle.R;

public class ImageAdapter extends BaseListAdapter {

	private ImageViewHolder holder;

	public ImageAdapter(List list) {
		super(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ImageViewHolder(this);
			convertView = View.inflate(context,
					R.layout.amb_upload_img_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		// Elements must be Strings, and each one is passed straight to the loader as the image
		// address.
		HttpManager.displayAvatar((String) list.get(position), holder.image);

		return convertView;
	}
}
