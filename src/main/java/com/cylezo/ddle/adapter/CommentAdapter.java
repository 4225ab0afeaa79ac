/*
 * Shows a list of comments as rows with avatar, name, text and time. Each comment is a HashMap
 * keyed by pluid, pname, pltxt and pltime. Rows are recycled: the child views are looked up once
 * per inflated row and cached as a CommentViewHolder tag. setData swaps in a whole new list and
 * asks the list view to rebind every visible row.
 */
package com.cylezo.ddle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

public class CommentAdapter extends BaseAdapter {
	/**
	 * Raw list whose elements must be maps; getComment casts them to Map and getView casts them to
	 * HashMap.
	 */
	private ArrayList comments;
	/**
	 * Shared by every getView call and overwritten on each one, so it only refers to the holder of
	 * the row bound last.
	 */
	private CommentViewHolder holder;

	private Context context;

	private LayoutInflater inflater;

	public CommentAdapter(Context context, ArrayList comments) {
		super();
		this.context = context;
		this.comments = comments;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	/**
	 * Replaces the list reference rather than copying it, then notifies observers so getCount and
	 * getView read the new data.
	 */
	public void setData(ArrayList data) {
		this.comments = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return comments.size();

	}

	public Map getComment(int position) {
		return (Map) comments.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// holder is attached as the tag for later reuse.
		if (convertView == null) {
			holder = new CommentViewHolder(this);
			convertView = inflater.inflate(R.layout.z_fabiaopingl2, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.img_pl_toux);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_pl_mc);
			holder.contentView = (TextView) convertView.findViewById(R.id.pinglun_nr);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_comment_time);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// The avatar URL is derived from the commenter's pluid through AvatarUrls.getAvatarUrl,
		// and HttpManager loads it into the cached image view.
		HttpManager.displayAvatar(AvatarUrls.getAvatarUrl((String) ((HashMap) comments.get(position)).get("pluid")), holder.avatar);
		holder.nameView.setText((CharSequence) ((HashMap) comments.get(position)).get("pname"));
		holder.contentView.setText((CharSequence) ((HashMap) comments.get(position)).get("pltxt"));
		holder.timeView.setText((CharSequence) ((HashMap) comments.get(position)).get("pltime"));

		// A fresh listener is attached on every bind; its click does nothing.
		holder.avatar.setOnClickListener(new EmptyImageClickListener(this));
		return convertView;
	}
}
