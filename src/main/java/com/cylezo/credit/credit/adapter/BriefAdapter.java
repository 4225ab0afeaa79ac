package com.cylezo.credit.credit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ren.android.ddle.R;

/**
 * items starts as an empty list so getCount works before setItems is called.
 */
public class BriefAdapter extends BaseAdapter {

	public static List sharedItems = new ArrayList();

	private ArrayList items = new ArrayList();
	BriefViewHolder holder;
	HashMap current;
	private Context context;
	boolean compact = false;

	@Override
	public Object getItem(int position) {
		return getMapAt(position);
	}

	public BriefAdapter(Context context) {
		this.context = context;

		// Devices whose Build.MODEL contains "L39t" switch to compact mode for every row.
		if (Build.MODEL.contains("L39t")) {
			compact = true;
		}
	}

	/**
	 * The adapter shows the caller's list itself; the list it held before is left as it was.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	/**
	 * remove uses HashMap.equals, so it removes the first entry with equal contents, not
	 * necessarily the same instance.
	 */
	public void removeItem(HashMap item) {
		this.items.remove(item);
		this.notifyDataSetChanged();
	}

	/**
	 * Does not refresh the list. The caller must call notifyDataSetChanged, and position must be
	 * from 0 to getCount().
	 */
	public void insertItem(HashMap item, int position) {
		this.items.add(position, item);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public HashMap getMapAt(int position) {
		return (HashMap) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// current always holds the entry of the most recently bound row.
		current = (HashMap) items.get(position);

		holder = null;

		if (convertView == null) {
			holder = new BriefViewHolder();
			convertView = View.inflate(context, R.layout.ddle_main_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			holder.brief = (TextView) convertView.findViewById(R.id.brief);
			convertView.setTag(holder);
		} else {
			holder = (BriefViewHolder) convertView.getTag();
		}

		// On these devices the image is loaded as a bitmap and set as the view background
		if (compact) {
			// The view is tagged with this row's url and cleared, so a load for an entry the row
			// showed before is dropped.
			holder.image.setTag(current.get("img"));
			holder.image.setBackgroundDrawable(null);
			ImageLoader.getInstance().loadImage((String) current.get("img"),
					HttpManager.imageOptions,
					new BriefImageLoadListener(this, holder.image));
		} else {

			HttpManager.displayAvatar((String) (current.get("img")),
					holder.image);
		}

		holder.brief.setText((CharSequence) ((HashMap) items.get(position))
				.get("brief"));

		return convertView;
	}

}
