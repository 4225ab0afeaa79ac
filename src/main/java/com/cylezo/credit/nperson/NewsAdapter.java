/*
 * Backs the news list with the server's list of HashMaps and picks a row layout from each item's t
 * value: 1 and 4 give text rows, 2 and 5 give image-grid rows, 3 gives link rows. A build method
 * reuses a recycled row only when that row carries a holder under the key for the same t;
 * otherwise it inflates a new one. Clickable views get string tags made of parts separated by #,
 * and the adapter is their click listener, so onClick parses the tag to decide what to open.
 */
package com.cylezo.credit.nperson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylezo.credit.credit.drogview.NShowActivity;
import com.cylezo.credit.credit.nperson.PersonZoom;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.feed.ImageGridAdapter;
import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

public class NewsAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;

	private Context context;

	/**
	 * The list passed in by the fragment. Every element is cast to a HashMap of string values, and
	 * appendItems adds to this same list.
	 */
	private ArrayList items;

	/**
	 * Each field holds the holder of the row built most recently; each build method overwrites its
	 * field before filling the views.
	 */
	private FromMessageHolder fromHolder;
	private LinkMessageHolder linkHolder;
	private GridMessageHolder gridHolder;

	@Override
	public Object getItem(int position) {
		return this.getItemMap(position);
	}

	public NewsAdapter(Context ctx, ArrayList list) {
		this.context = ctx;
		this.items = list;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Appends the new items in order and refreshes the list; rows already on screen keep their
	 * positions.
	 */
	public void appendItems(ArrayList list) {
		for (int i = 0; i < list.size(); i++) {
			items.add(list.get(i));
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Collects the val of each item whose t is "2", in list order; for example, items with t
	 * values 1, 2, 2 give the vals at positions 1 and 2. onClick uses a path's index in this list
	 * as the viewer's start position. Every item needs a t value, or the equals call fails.
	 */
	public ArrayList getImagePaths() {
		ArrayList list = new ArrayList();
		int count = this.getCount();
		for (int l = 0; l < count; l++) {
			if (((String) ((HashMap) items.get(l)).get("t")).equals("2")) {
				list.add(((HashMap) items.get(l)).get("val"));
			}
		}
		return list;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public HashMap getItemMap(int position) {
		return (HashMap) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A t value outside 1 to 5 gets no layout, and convertView is returned as it is. A t that is
	 * not a number makes parseInt throw NumberFormatException.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		Map<String, Object> it = (Map<String, Object>) this.items.get(position);
		int type = Integer.parseInt((String) it.get("t"));
		View newConvertView = convertView;
		if (type == 1) {
			newConvertView = this.buildFromView(it, convertView, position);
		} else if (type == 2) {
			newConvertView = this.buildGridView(it, convertView, position);
		} else if (type == 3) {
			newConvertView = this.buildLinkView(it, convertView, position);
		} else if (type == 4) {
			newConvertView = this.buildFromView(it, convertView, position);
		} else if (type == 5) {
			newConvertView = this.buildGridView(it, convertView, position);
		}
		return newConvertView;
	}

	/**
	 * Builds a type 3 row with avatar, link image, name, text, time and title, plus a link area
	 * whose tag is link# followed by the URL.
	 */
	private View buildLinkView(Map<String, Object> it, View convertView, int position) {
		int type = Integer.parseInt((String) it.get("t"));
		View newConvertView = convertView;
		// holders are stored under a key offset by the message type, so each layout keeps its own holder
		if (newConvertView == null || newConvertView.getTag(type + 0x7f02024c) == null) {
			linkHolder = new LinkMessageHolder(this);
			newConvertView = inflater.inflate(R.layout.z_pyquan_xiaoxi_one, null);
			linkHolder.avatar = (ImageView) newConvertView.findViewById(R.id.img_links_head);
			linkHolder.nameText = (TextView) newConvertView.findViewById(R.id.ly_yonghunmeng);
			linkHolder.contentText = (TextView) newConvertView.findViewById(R.id.tv_info);
			linkHolder.timeText = (TextView) newConvertView.findViewById(R.id.tv_fabiaoshij);
			linkHolder.image = (ImageView) newConvertView.findViewById(R.id.img_links_info);
			linkHolder.titleText = (TextView) newConvertView.findViewById(R.id.tv_enxiang);
			linkHolder.linkLayout = (LinearLayout) newConvertView.findViewById(R.id.ly_lianjieneir);
			newConvertView.setTag(type + 0x7f02024c, linkHolder);
		} else {
			linkHolder = (LinkMessageHolder) newConvertView.getTag(type + 0x7f02024c);
		}
		// Both the avatar and the link image are passed to displayAvatar as raw values, with no
		// base URL prefixed.
		HttpManager.displayAvatar((String) ((HashMap) items.get(position)).get("u_avatar"), linkHolder.avatar);
		HttpManager.displayAvatar((String) ((HashMap) items.get(position)).get("imgs"), linkHolder.image);

		// onClick takes everything after the first #, so a URL that itself contains # still opens
		// in full.
		linkHolder.linkLayout.setTag("link#" + (String) ((HashMap) items.get(position)).get("link"));
		linkHolder.linkLayout.setOnClickListener(this);
		linkHolder.nameText.setText((CharSequence) ((HashMap) items.get(position)).get("showname"));
		linkHolder.contentText.setText((CharSequence) ((HashMap) items.get(position)).get("txt"));
		linkHolder.timeText.setText((CharSequence) ((HashMap) items.get(position)).get("addtime"));
		linkHolder.titleText.setText((CharSequence) ((HashMap) items.get(position)).get("title"));
		// A tag such as head#0#42 is split on # by onClick to choose the profile screen and the
		// id.
		linkHolder.avatar.setTag(
				"head#" + ((String) ((HashMap) items.get(position)).get("is_company") + "#" + ((String) ((HashMap) items.get(position)).get("uid"))));
		linkHolder.avatar.setOnClickListener(this);
		return newConvertView;
	}

	/**
	 * Builds a type 2 or 5 row. imgs is split on ; into the paths for the grid, so "a.jpg;b.jpg"
	 * gives two paths; a missing imgs value makes the split throw.
	 */
	private View buildGridView(Map<String, Object> it, View convertView, int position) {
		int type = Integer.parseInt((String) it.get("t"));
		View newConvertView = convertView;
		if (newConvertView == null || newConvertView.getTag(type + 0x7f02024c) == null) {
			gridHolder = new GridMessageHolder(this);
			newConvertView = inflater.inflate(R.layout.n_item_text_gridview, null);
			gridHolder.avatar = (ImageView) newConvertView.findViewById(R.id.img_yonghutoux);
			gridHolder.nameText = (TextView) newConvertView.findViewById(R.id.ly_yonghunmeng);
			gridHolder.contentText = (TextView) newConvertView.findViewById(R.id.tv_says);
			gridHolder.timeText = (TextView) newConvertView.findViewById(R.id.tv_fabiaoshij);
			gridHolder.imageGrid = (GridView) newConvertView.findViewById(R.id.all_news_gridview);
			newConvertView.setTag(type + 0x7f02024c, gridHolder);
		} else {
			gridHolder = (GridMessageHolder) newConvertView.getTag(type + 0x7f02024c);
		}
		HttpManager.displayAvatar((String) ((HashMap) items.get(position)).get("u_avatar"), gridHolder.avatar);
		gridHolder.nameText.setText((CharSequence) ((HashMap) items.get(position)).get("showname"));
		gridHolder.timeText.setText((CharSequence) ((HashMap) items.get(position)).get("addtime"));
		// A new grid adapter is made on every bind so that a recycled row never keeps the previous
		// item's images.
		gridHolder.imageGrid.setAdapter(new ImageGridAdapter(context, ((String) ((HashMap) items.get(position)).get("imgs")).split(";")));
		// Empty or missing text clears the view so that a recycled row does not keep earlier text.
		if (!TextUtils.isEmpty((CharSequence) ((HashMap) items.get(position)).get("txt"))) {
			gridHolder.contentText.setText((CharSequence) ((HashMap) items.get(position)).get("txt"));
		} else {
			gridHolder.contentText.setText("");
		}
		gridHolder.avatar.setTag(
				"head#" + ((String) ((HashMap) items.get(position)).get("is_company") + "#" + ((String) ((HashMap) items.get(position)).get("uid"))));
		gridHolder.avatar.setOnClickListener(this);
		return newConvertView;
	}

	/**
	 * Builds a text row for types 1 and 4 from the same layout. Because the holder key includes t,
	 * a recycled type 1 row is not reused for a type 4 item, and a new row is inflated instead.
	 */
	private View buildFromView(Map<String, Object> it, View convertView, int position) {
		int type = Integer.parseInt((String) it.get("t"));
		View newConvertView = convertView;
		if (newConvertView == null || newConvertView.getTag(type + 0x7f02024c) == null) {
			fromHolder = new FromMessageHolder(this);
			newConvertView = inflater.inflate(R.layout.z_pyquan_xiaoxi_from, null);
			fromHolder.avatar = (ImageView) newConvertView.findViewById(R.id.img_yonghutoux_text);
			fromHolder.nameText = (TextView) newConvertView.findViewById(R.id.ly_yonghunmeng);
			fromHolder.contentText = (TextView) newConvertView.findViewById(R.id.tv_says);
			fromHolder.timeText = (TextView) newConvertView.findViewById(R.id.tv_fabiaoshij);
			newConvertView.setTag(type + 0x7f02024c, fromHolder);
		} else {
			fromHolder = (FromMessageHolder) newConvertView.getTag(type + 0x7f02024c);
		}
		HttpManager.displayAvatar((String) ((HashMap) items.get(position)).get("u_avatar"), fromHolder.avatar);
		fromHolder.nameText.setText((CharSequence) ((HashMap) items.get(position)).get("showname"));
		fromHolder.contentText.setText((CharSequence) ((HashMap) items.get(position)).get("txt"));
		fromHolder.timeText.setText((CharSequence) ((HashMap) items.get(position)).get("addtime"));
		fromHolder.avatar.setTag(
				"head#" + ((String) ((HashMap) items.get(position)).get("is_company") + "#" + ((String) ((HashMap) items.get(position)).get("uid"))));
		fromHolder.avatar.setOnClickListener(this);
		return newConvertView;
	}

	/**
	 * Tags are split on #. link#url opens the web page, head#company#uid opens a profile unless
	 * the uid is the signed-in user's, and imgclick#path opens the viewer at that path's index
	 * among the type 2 values.
	 */
	@Override
	public void onClick(View v) {
		if (v.getTag() == null)
			return;
		String data = v.getTag().toString();
		String[] tagParts = data.split("#");
		if (tagParts[0].equals("link")) {
			AppHelper.openWebPage(data.substring(data.indexOf("#") + 1), (Activity) context);
		} else if (tagParts[0].equals("head")) {
			// Tapping your own avatar does nothing. A company value of "0" opens PersonZoom with
			// the uid, "1" opens NShowActivity with the same id as cqid, and any other value does
			// nothing.
			if (!tagParts[2].equals(AppHelper.getDefaultPrefs().getUserId())) {
				if (tagParts[1].equals(0 + "")) {
					context.startActivity(new Intent(context, PersonZoom.class).putExtra("uid", tagParts[2]));
				} else if (tagParts[1].equals(1 + "")) {
					context.startActivity(new Intent(context, NShowActivity.class).putExtra("cqid", tagParts[2]));
				}
			}
		} else if (tagParts[0].equals("imgclick")) {
			// indexOf returns -1 when the path is not among the collected values.
			ArrayList list = this.getImagePaths();
			AppHelper.openImageViewer((Activity)context, (String[])list.toArray(new String[list.size()]), list.indexOf(tagParts[1]));
		}
	}

}
