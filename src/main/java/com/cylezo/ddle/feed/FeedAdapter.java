/*
 * Adapts a list of feed rows, each a map of string fields, into list item views. getView reads the
 * row's "t" field and hands the row to one of four bind methods. Each bind method reuses a
 * recycled view only when that view carries this layout's holder under a per-layout tag key;
 * otherwise it inflates the layout and caches its child views in a new holder. Every bind fills
 * the views from the row and sets the adapter as click listener with a '#'-separated tag, and
 * onClick splits that tag to open a web page, a profile screen or an image viewer.
 */
package com.cylezo.ddle.feed;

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

import com.cylezo.credit.credit.nperson.PersonZoom;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.GridViewHeightHelper;
import com.cylezo.ddle.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

public class FeedAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context;
	/**
	 * This is the caller's list itself, not a copy, so rows appended by addItems are also seen by
	 * the caller. Every element must be a HashMap, since getRow and the bind methods cast to it.
	 */
	private ArrayList items;
	private LayoutInflater inflater;

	/**
	 * Scratch holders: each bind method overwrites its field with the current view's holder before
	 * filling it, so these values only matter during one bind call.
	 */
	private FromItemHolder fromHolder;
	private LinkItemHolder linkHolder;
	private GridItemHolder gridHolder;
	private SingleImageHolder singleHolder;

	/**
	 * Returns the row's map, the same object getRow gives.
	 */
	public Object getItem(int arg0) {
		return this.getRow(arg0);
	}

	public FeedAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Appends the given rows in order after the existing ones, then notifies the list so it
	 * redraws. An empty argument still triggers a refresh.
	 */
	public void addItems(ArrayList items) {
		for (int i = 0; i < items.size(); i++) {
			this.items.add(items.get(i));
		}
		notifyDataSetChanged();
	}

	/**
	 * Collects the "val" field of every row whose "t" is "2", in row order. onClick uses this
	 * list, and the clicked URL's index in it, to open the image viewer at that picture.
	 */
	public ArrayList getImageUrls()
	{
		
		ArrayList urls = new ArrayList();
		int size = this.getCount();
		for(int i=0;i<size;i++)
		{
			if(((HashMap) this.items.get(i)).get("t").equals("2"))
			{
				urls.add(((HashMap) this.items.get(i)).get("val"));
			}//end if
		}//end for
		return urls;
	}//end getImageUrls
	/**
	 * Treats a null list as zero rows.
	 */
	public int getCount() {
		return ((this.items == null) || (this.items.size() == 0)) ? 0
				: this.items.size();
	}


	public HashMap getRow(int position) {
		return ((HashMap) this.items.get(position));
	}




	public long getItemId(int position) {
		return position;
	}

	/**
	 * Picks the layout from the numeric "t": 1 and 4 share the text layout, 2 is the image grid, 3
	 * the link card and 5 the single image. A row without "t", or with any other number, gets an
	 * empty view.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		Map item = (Map) this.items.get(position);
		// A missing "t", or the text "null", returns a bare View before any parsing happens.
		if (item.get("t") == null || item.get("t").equals("null")) {
			return new View(context);
		}
		View rowView = convertView;
		int rowType = NumberUtils.parseIntSafe((String) item.get("t"));

		switch (rowType) {
		// link
		case 3: {
			rowView = bindLinkView(item, convertView, position);
			break;
		}

		// from
		case 1: {
			rowView = bindFromView(item, convertView, position);
			break;
		}

		// grid image
		case 2: {
			rowView = bindGridView(item, convertView, position);
			break;
		}

		// single image
		case 5: {
			rowView = bindSingleImageView(item, convertView, position);
			break;
		}
		// Type 4 reuses the text layout. Because the holder tag key includes the row type, a view
		// recycled from a type 1 row is not reused here, and a fresh one is inflated instead.
		case 4: {
			rowView = bindFromView(item, convertView, position);
			break;
		}
		default:
			rowView = new View(context);
			break;
		}
		
		
		return rowView;
	}

	/**
	 * Fills the link card: avatar, link preview image from the whole "imgs" value (not split),
	 * name, text, time and title. Tapping the card opens "link", and tapping the avatar opens the
	 * poster's profile.
	 */
	private View bindLinkView(Map item, View convertView, int position) {
		// holder tag key is offset by the row type so each layout keeps its own holder
		int rowType = NumberUtils.parseIntSafe((String) item.get("t"));
		View linkView = null;
		// The adapter declares no separate view types, so convertView may come from any layout.
		// This tag check ensures only a view built by this method for this row type is reused.
		if (convertView != null && convertView.getTag(rowType + 2130838092) != null) {
			linkView = convertView;
			this.linkHolder = (LinkItemHolder) linkView
					.getTag(rowType + 2130838092);
		} else {
			linkHolder = new LinkItemHolder(this);
			linkView = this.inflater.inflate(R.layout.z_pyquan_xiaoxi_one,
					null);
			linkHolder.avatar = (ImageView) linkView
					.findViewById(R.id.img_links_head);
			linkHolder.name = (TextView) linkView
					.findViewById(R.id.ly_yonghunmeng);
			linkHolder.info = (TextView) linkView.findViewById(R.id.tv_info);
			linkHolder.time = (TextView) linkView
					.findViewById(R.id.tv_fabiaoshij);
			linkHolder.image = (ImageView) linkView
					.findViewById(R.id.img_links_info);
			linkHolder.title = (TextView) linkView.findViewById(R.id.tv_enxiang);
			linkHolder.linkLayout = (LinearLayout) linkView
					.findViewById(R.id.ly_lianjieneir);
			linkView.setTag(rowType + 2130838092, linkHolder);
		}

		HttpManager.displayAvatar(AvatarUrls.getSmallAvatarUrl((String) ((HashMap) this.items
				.get(position)).get("u_avatar")), linkHolder.avatar);
		HttpManager.displayAvatar((String) ((HashMap) this.items.get(position))
				.get("imgs"), linkHolder.image);
		// Tag format is "link#<url>". onClick opens the text after the first '#'.
		linkHolder.linkLayout.setTag("link#"
				+ (String) ((HashMap) this.items.get(position)).get("link"));
		linkHolder.linkLayout.setOnClickListener(this);
		linkHolder.name.setText((CharSequence) ((HashMap) this.items.get(position))
				.get("showname"));
		linkHolder.info.setText((CharSequence) ((HashMap) this.items.get(position))
				.get("txt"));
		linkHolder.time.setText((CharSequence) ((HashMap) this.items.get(position))
				.get("addtime"));
		linkHolder.title.setText((CharSequence) ((HashMap) this.items.get(position))
				.get("title"));
		// Tag format is "head#<is_company>#<uid>". For example, "head#0#42" splits into three
		// parts, and onClick passes part 2, "42", as the uid.
		linkHolder.avatar.setTag("head#"
				+ (String) ((HashMap) this.items.get(position)).get("is_company")+"#"+(String) ((HashMap) this.items.get(position)).get("uid"));
		linkHolder.avatar.setOnClickListener(this);
		return linkView;
	}

	/**
	 * Fills an image-grid row: avatar, name, time, optional text and a nested grid with one cell
	 * per image in "imgs".
	 */
	private View bindGridView(Map item, View convertView, int position) {
		int rowType = NumberUtils.parseIntSafe((String) item.get("t"));
		View gridView = null;
		if (convertView != null && convertView.getTag(rowType + 2130838092) != null) {
			gridView = convertView;
			this.gridHolder = (GridItemHolder) gridView
					.getTag(rowType + 2130838092);
		} else {
			gridHolder = new GridItemHolder(this);
			gridView = this.inflater.inflate(R.layout.n_item_text_gridview,
					null);
			gridHolder.avatar = (ImageView) gridView
					.findViewById(R.id.img_yonghutoux);
			gridHolder.name = (TextView) gridView
					.findViewById(R.id.ly_yonghunmeng);
			gridHolder.content = (TextView) gridView.findViewById(R.id.tv_says);
			gridHolder.time = (TextView) gridView
					.findViewById(R.id.tv_fabiaoshij);
			gridHolder.gridView = (GridView) gridView
					.findViewById(R.id.all_news_gridview);
			gridView.setTag(rowType + 2130838092, gridHolder);
		}

		HttpManager.displayAvatar(AvatarUrls.getSmallAvatarUrl((String) ((HashMap) this.items
				.get(position)).get("u_avatar")), gridHolder.avatar);
		gridHolder.name.setText((CharSequence) ((HashMap) this.items.get(position))
				.get("showname"));
		gridHolder.time.setText((CharSequence) ((HashMap) this.items.get(position))
				.get("addtime"));
		
		// A new ImageGridAdapter is built on every bind from "imgs" split on ';'. For example,
		// "a.jpg;b.jpg" gives two cells, and split drops trailing empty pieces.
		gridHolder.gridView
				.setAdapter(new ImageGridAdapter(context, ((String) ((HashMap) this.items
						.get(position)).get("imgs")).split(";")));
		// Runs after the adapter is set, so the helper works from this row's image list.
		GridViewHeightHelper.adjustHeight(gridHolder.gridView);
		// Clears the text when "txt" is null or empty, so a recycled view does not keep the
		// previous row's text.
		if (!TextUtils.isEmpty((CharSequence) ((HashMap) this.items
				.get(position)).get("txt"))) {
			gridHolder.content.setText((CharSequence) ((HashMap) this.items
					.get(position)).get("txt"));
		} else {
			gridHolder.content.setText("");
		}

		gridHolder.avatar.setTag("head#"
				+ (String) ((HashMap) this.items.get(position)).get("is_company")+"#"+(String) ((HashMap) this.items.get(position)).get("uid"));
		gridHolder.avatar.setOnClickListener(this);

		return gridView;
	}
	
	/**
	 * Uses a fixed resource id as the holder tag key, rather than the row-type offset used by the
	 * other layouts.
	 */
	private View bindSingleImageView(Map item, View convertView, int position) {
		int holderTagKey = R.drawable.ssdk_oks_auth_title_back;
		View singleView = null;
		if (convertView != null && convertView.getTag(holderTagKey) != null) {
			singleView = convertView;
			this.singleHolder = (SingleImageHolder) singleView
					.getTag(holderTagKey);
		} else {
			singleHolder = new SingleImageHolder(this);
			singleView = this.inflater.inflate(R.layout.z_pyquan_dantu,
					null);
			singleHolder.avatar = (ImageView) singleView
					.findViewById(R.id.img_yonghutoux_text);
			singleHolder.name = (TextView) singleView
					.findViewById(R.id.ly_yonghunmeng);
			singleHolder.content = (TextView) singleView.findViewById(R.id.tv_says);
			singleHolder.time = (TextView) singleView
					.findViewById(R.id.tv_fabiaoshij);
			singleHolder.image = (ImageView) singleView
					.findViewById(R.id.iv_dantu);
			singleView.setTag(holderTagKey, singleHolder);
		}

		HttpManager.displayAvatar(AvatarUrls.getSmallAvatarUrl((String) ((HashMap) this.items
				.get(position)).get("u_avatar")), singleHolder.avatar);
		singleHolder.name.setText((CharSequence) ((HashMap) this.items.get(position))
				.get("showname"));
		singleHolder.time.setText((CharSequence) ((HashMap) this.items.get(position))
				.get("addtime"));
		
		String imgs = (String) ((HashMap) this.items.get(position))
				.get("imgs");
		
		// Shows only the first ';'-separated entry of "imgs". With "a.jpg;b.jpg", the view loads
		// "a.jpg".
		HttpManager.displayAvatar(imgs.split(";")[0], singleHolder.image);
		// Tag format is "imgclickone#<first url>". onClick passes the text after the prefix to the
		// viewer as a one-element array.
		singleHolder.image.setTag("imgclickone#"+imgs.split(";")[0]);
		singleHolder.image.setOnClickListener(this);
		if (!TextUtils.isEmpty((CharSequence) ((HashMap) this.items
				.get(position)).get("txt"))) {
			singleHolder.content.setText((CharSequence) ((HashMap) this.items
					.get(position)).get("txt"));
		} else {
			singleHolder.content.setText("");
		}

		singleHolder.avatar.setTag("head#"
				+ (String) ((HashMap) this.items.get(position)).get("is_company")+"#"+(String) ((HashMap) this.items.get(position)).get("uid"));
		singleHolder.avatar.setOnClickListener(this);

		return singleView;
	}

	/**
	 * Shared by types 1 and 4. Fills avatar, name, text and time, and sets "txt" directly without
	 * the empty check used by the image layouts.
	 */
	private View bindFromView(Map item, View convertView, int position) {
		int rowType = NumberUtils.parseIntSafe((String) item.get("t"));
		View fromView = null;
		if (convertView != null && convertView.getTag(rowType + 2130838092) != null) {
			fromView = convertView;
			this.fromHolder = (FromItemHolder) fromView
					.getTag(rowType + 2130838092);
		} else {
			fromHolder = new FromItemHolder(this);
			fromView = this.inflater.inflate(R.layout.z_pyquan_xiaoxi_from,
					null);
			fromHolder.avatar = (ImageView) fromView
					.findViewById(R.id.img_yonghutoux_text);
			fromHolder.name = (TextView) fromView
					.findViewById(R.id.ly_yonghunmeng);
			fromHolder.content = (TextView) fromView.findViewById(R.id.tv_says);
			fromHolder.time = (TextView) fromView
					.findViewById(R.id.tv_fabiaoshij);
			fromView.setTag(rowType + 2130838092, fromHolder);
		}

		HttpManager.displayAvatar(AvatarUrls.getSmallAvatarUrl((String) ((HashMap) this.items
				.get(position)).get("u_avatar")), fromHolder.avatar);
		fromHolder.name.setText((CharSequence) ((HashMap) this.items.get(position))
				.get("showname"));
		fromHolder.content.setText((CharSequence) ((HashMap) this.items.get(position))
				.get("txt"));
		fromHolder.time.setText((CharSequence) ((HashMap) this.items.get(position))
				.get("addtime"));

		fromHolder.avatar.setTag("head#"
				+ (String) ((HashMap) this.items.get(position)).get("is_company")+"#"+(String) ((HashMap) this.items.get(position)).get("uid"));
		fromHolder.avatar.setOnClickListener(this);

		return fromView;
	}

	/**
	 * Dispatches on the first '#'-separated part of the clicked view's tag, and ignores views with
	 * no tag. The link and image branches cast context to Activity, so the adapter must be built
	 * with an Activity for those clicks.
	 */
	public void onClick(View arg0) {
		if (arg0.getTag() == null) {
			return;
		}
		String tagParts[] = arg0.getTag().toString().split("#");
		if (tagParts[0].equals("link")) {
			AppHelper.openWebPage(arg0.getTag().toString().substring("link#".length()), (Activity) this.context);

		} else if (tagParts[0].equals("head")) {
			// Opens the profile screen with the uid from the third tag part. uType is always
			// "person", whatever the is_company part holds.
			context.startActivity(new Intent(context, PersonZoom.class)
			.putExtra("uid", tagParts[2]).putExtra("uType",
					"person"));
		} else if (tagParts[0].equals("imgclick")) {
			ArrayList urls = getImageUrls();
			// Opens the viewer over the values of all type 2 rows, starting at the index of the
			// clicked URL in that list.
			AppHelper.openImageViewer((Activity) context, (String[]) urls.toArray(new String[urls.size()]), urls.indexOf(tagParts[1]));
		}
		else if (tagParts[0].equals("imgclickone")) {
			// Passes a one-element array, so the viewer starts at index 0.
			AppHelper.openImageViewer((Activity) context, new String[] { tagParts[1] }, 0);
		}
	}
}
