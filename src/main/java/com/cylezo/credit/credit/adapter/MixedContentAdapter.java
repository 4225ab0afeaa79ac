/*
 * Shows content blocks, where each map's t field sets the kind: "1" is text held in val, and "2"
 * is an image whose url is prefix plus val. One layout serves both kinds, and each row hides the
 * view it doesn't use. Tapping an image collects every image url in list order and opens the image
 * viewer at the tapped one.
 */
package com.cylezo.credit.credit.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

public class MixedContentAdapter extends BaseAdapter implements View.OnClickListener {

	private ArrayList items;
	private LayoutInflater inflater;
	private MixedContentViewHolder holder;
	private Context context;
	private String prefix;
	private String suffix;
	/**
	 * Chooses which AppHelper viewer onClick opens; only the five-argument constructor can set it
	 * to true.
	 */
	private boolean preview = false;

	@Override
	public Object getItem(int position) {
		return getMapAt(position);
	}

	public MixedContentAdapter(Context context, ArrayList items, String prefix,
			String suffix) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.prefix = prefix;
		this.suffix = suffix;
	}

	public MixedContentAdapter(Context context, ArrayList items, String prefix,
			String suffix, boolean preview) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.prefix = prefix;
		this.suffix = suffix;
		this.preview = preview;
	}

	/**
	 * Walks the whole list in order and keeps only entries whose t is "2", e.g. t values 1,2,1,2
	 * give the urls from positions 1 and 3.
	 */
	public ArrayList getImageUrls() {
		ArrayList res = new ArrayList();

		int i = 0, count = getCount();
		for (i = 0; i < count; i++) {
			if (((String) ((HashMap) items.get(i)).get("t")).equals("2")) {
				res.add(prefix+(String) ((HashMap) items.get(i)).get("val"));
			}
		}

		return res;
	}

	/**
	 * Appends to the list held since construction, which is the caller's own list, then redraws.
	 */
	public void addItems(ArrayList newitems) {
		for (int i = 0; i < newitems.size(); i++) {
			this.items.add(newitems.get(i));
		}
		this.notifyDataSetChanged();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new MixedContentViewHolder();
			convertView = this.inflater
					.inflate(R.layout.n_company_info_item, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.shichang_remendaikuan_qiye_log);
			holder.text = (TextView) convertView
					.findViewById(R.id.shichang_remendaikuan_qiye_name);
			convertView.setTag(holder);
		} else {
			holder = (MixedContentViewHolder) convertView.getTag();
		}

		if (((String) ((HashMap) items.get(position)).get("t")).equals("1")) {
			holder.text.setText((CharSequence) ((HashMap) items.get(position))
					.get("val"));
			holder.avatar.setImageBitmap(null);
			holder.text.setVisibility(View.VISIBLE);
			holder.avatar.setVisibility(View.GONE);
		} else if (((String) ((HashMap) items.get(position)).get("t"))
				.equals("2")) {
			// A placeholder is set first so a recycled row does not show its old picture while the
			// new one loads.
			holder.avatar.setImageResource(R.drawable.bj_weixianshi);
			HttpManager.displayAvatar(
					prefix
							+ (String) ((HashMap) items.get(position))
									.get("val"), holder.avatar);
			// The tag is "imgclick", then "#", then the full url. onClick splits the tag on "#"
			// and looks the url up in getImageUrls to get the viewer's start index.
			holder.avatar.setTag("imgclick"
					+ "#"
					+ (prefix + (String) ((HashMap) items
							.get(position)).get("val")));
			holder.avatar.setOnClickListener(this);
			holder.text.setText("");
			holder.text.setVisibility(View.GONE);
			holder.avatar.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {

		// 图片点击事件
		if (v.getTag() != null) {
			String[] tag = v.getTag().toString().split("#");
			if (tag[0].equals("imgclick")) {
				ArrayList img = getImageUrls();
				// indexOf returns the first match, so when a url appears twice the viewer opens at
				// its first occurrence.
				if (!preview) {
					AppHelper.openImageViewerWithTitle( (Activity)(this.context),
							(String[]) img.toArray(new String[img.size()]), img
									.indexOf(tag[1]), suffix);
				} else {
					AppHelper.openImageViewerWithOptions( (Activity)(this.context),
							(String[]) img.toArray(new String[img.size()]), img
									.indexOf(tag[1]), suffix, preview);
				}
			}
		}
	}

}
