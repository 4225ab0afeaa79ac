/*
 * Shows followed stores as rows with a logo, name, description and distance, plus a strip of up to
 * three goods images. Each row's data is a HashMap. Its "imgs_img" string is parsed by
 * Httpbackdata into a list of image maps whose "default_image" paths are added to imageBaseUrl.
 * Tapping the logo starts StoreClickListener, which reads list and context directly, so those two
 * fields are package-private.
 */
package com.cylezo.ddle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

public class StoreAdapter extends BaseAdapter {

	/**
	 * Package-private so StoreClickListener can read the row's "item_id" on click.
	 */
	ArrayList list;
	private StoreHolder holder;
	private LayoutInflater inflater;
	Context context;
	
	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}
	
	/**
	 * Goes in front of each goods image's "default_image" path. It is not used for the store logo.
	 */
	private String imageBaseUrl = "http://shop.example/";
	
	public StoreAdapter(Context context, ArrayList list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}
	
	public int getCount() {
		return list.size();
	}

	public HashMap getItemMap(int position) {
		return (HashMap) list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each bind sets every text, the logo and the visibility of the goods views, so recycled rows
	 * show nothing from an earlier store.
	 */
	@SuppressWarnings("rawtypes")
	public View getView(final int position, View view, ViewGroup arg2) {
		
		if (view == null) {
			holder = new StoreHolder(this);
			
			view = inflater.inflate(R.layout.item_my_care_store, null);
			holder.logo = (ImageView) view.findViewById(R.id.img_touxiang);
			holder.storeName = (TextView) view.findViewById(R.id.tv_shangjiamenc);
			holder.description = (TextView) view.findViewById(R.id.tv_shangjiaxuany);
			holder.distance = (TextView) view.findViewById(R.id.tv_juli);
			holder.goodImage1 = (ImageView) view.findViewById(R.id.img_good1);
			holder.goodImage2 = (ImageView) view.findViewById(R.id.img_good2);
			holder.goodImage3 = (ImageView) view.findViewById(R.id.img_good3);
			holder.goodsLayout = (LinearLayout) view.findViewById(R.id.ll_goods);
			
			view.setTag(holder);

		} else {
			holder = (StoreHolder) view.getTag();
		}
		
		// The logo is loaded from the row's "item_id" through the small avatar URL helper, and the
		// same id is sent on click.
		HttpManager.displayAvatar(AvatarUrls.getSmallAvatarUrl((String)((HashMap) list.get(position)).get("item_id")), holder.logo);
		holder.storeName.setText((CharSequence)((HashMap) list.get(position)).get("store_name"));
		holder.distance.setText((CharSequence)((HashMap) list.get(position)).get("juli"));
		holder.description.setText((CharSequence)((HashMap) list.get(position)).get("txt"));
		holder.logo.setOnClickListener(new StoreClickListener(this,position));
		// A null result means there is no goods data, and the whole strip is hidden below.
		ArrayList imageList = Httpbackdata.StringToListArray((String)((HashMap) list.get(position)).get("imgs_img"));

		if (imageList == null) {
			holder.goodsLayout.setVisibility(View.GONE);
			holder.goodImage1.setVisibility(View.GONE);
			holder.goodImage2.setVisibility(View.GONE);
			holder.goodImage3.setVisibility(View.GONE);
		} else {
			// The strip is shown first, and then the switch decides which of the three image views
			// stay visible.
			holder.goodsLayout.setVisibility(View.VISIBLE);

			// Fills one image view per entry, up to three, and hides the unused views so a reused
			// row shows no old picture. A list of more than three entries fills the first three,
			// and an empty list hides all three views.
			switch (Math.min(imageList.size(), 3)) {
			case 1:
				HttpManager
						.displayAvatar(imageBaseUrl
								+ (String) ((HashMap) imageList.get(0)).get("default_image"),
								holder.goodImage1);
				holder.goodImage1.setVisibility(View.VISIBLE);
				holder.goodImage2.setVisibility(View.GONE);
				holder.goodImage3.setVisibility(View.GONE);
				break;
			case 2:
				HttpManager
						.displayAvatar(imageBaseUrl
								+ (String) ((HashMap) imageList.get(0)).get("default_image"),
								holder.goodImage1);
				HttpManager
						.displayAvatar(imageBaseUrl
								+ (String) ((HashMap) imageList.get(1)).get("default_image"),
								holder.goodImage2);
				holder.goodImage1.setVisibility(View.VISIBLE);
				holder.goodImage2.setVisibility(View.VISIBLE);
				holder.goodImage3.setVisibility(View.GONE);
				break;
			case 3:
				HttpManager
						.displayAvatar(imageBaseUrl
								+ (String) ((HashMap) imageList.get(0)).get("default_image"),
								holder.goodImage1);
				HttpManager
						.displayAvatar(imageBaseUrl
								+ (String) ((HashMap) imageList.get(1)).get("default_image"),
								holder.goodImage2);
				HttpManager
						.displayAvatar(imageBaseUrl
								+ (String) ((HashMap) imageList.get(2)).get("default_image"),
								holder.goodImage3);
				holder.goodImage1.setVisibility(View.VISIBLE);
				holder.goodImage2.setVisibility(View.VISIBLE);
				holder.goodImage3.setVisibility(View.VISIBLE);
				break;
			// Only an empty list reaches this branch, because Math.min caps the value at 3 and a
			// size is never negative. For example, 5 images give min(5,3) = 3 and take case 3.
			default:
				holder.goodImage1.setVisibility(View.GONE);
				holder.goodImage2.setVisibility(View.GONE);
				holder.goodImage3.setVisibility(View.GONE);
				break;
			}
		}

		
		return view;
	}
}
