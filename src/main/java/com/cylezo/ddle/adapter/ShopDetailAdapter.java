/*
 * Builds a shop page list whose first two positions are a header view and a footer view, with
 * product rows read from maps after them. The constructor adds two placeholder maps to the front
 * of the caller's list. A list of three products therefore gives a count of five, with the
 * products at positions 2 to 4. The header is made in the constructor, and the footer is made on
 * first need by getView at position 1 or by getFooterView, both from the same layout. The context
 * must be an Activity, because the screen width for both views is read through a cast.
 */
package com.cylezo.ddle.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.DeviceUtils;

import ren.android.ddle.R;

/**
 * 商家主页的
 * 
 */
public class ShopDetailAdapter extends BaseAdapter {

	Context context;
	// 传递过来数据，这个数据就是文本
	private ArrayList items = new ArrayList();

	private View footerView;
	private View headerView;

	public ShopDetailAdapter(Context _context, ArrayList alist) {
		// With a null list nothing is inserted, items stays empty and getCount returns 0.
		// Otherwise the placeholders go straight into the caller's list, so that list grows by
		// two.
		if(alist != null){
			this.items = alist;
			HashMap map = new HashMap<String, String>();
			// Both slots hold the same empty map; they only reserve positions 0 and 1.
			items.add(0, map);
			items.add(1, map);
		}
		this.context = _context;
		// 头部
		headerView = LayoutInflater.from(context).inflate(
				R.layout.z_shangjiadianpu_sy, null);
		// The width is the full screen width, so the header spans the whole list.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				DeviceUtils.getScreenWidth((Activity) context),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		headerView.setLayoutParams(params);

	}

	// 获取头部
	public View getHeaderView() {

		return headerView != null ? headerView : null;
	}

	// 获取尾部
	public View getFooterView() {
		// Built by the list's first layout; made here when a reply comes before that.
		if (footerView == null) getView(1, null, null);
		return footerView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}

	public HashMap getItemMap(int position) {
		return (HashMap) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) { // 第0个
			if (headerView == null) {
				// 头部
				headerView = LayoutInflater.from(context).inflate(
						R.layout.z_shangjiadianpu_sy, null);
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(
						DeviceUtils.getScreenWidth((Activity) context),
						ViewGroup.LayoutParams.WRAP_CONTENT);
				headerView.setLayoutParams(params);
			}
			return headerView;
		} else if (position == 1) {
			if (footerView == null) {
				footerView = LayoutInflater.from(context).inflate(
						R.layout.z_shangjiadianpu_sy, null);
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(
						DeviceUtils.getScreenWidth((Activity) context),
						ViewGroup.LayoutParams.WRAP_CONTENT);
				footerView.setLayoutParams(params);
				// The footer is inflated from the header's layout and starts GONE, so position 1
				// takes no space until it is shown.
				footerView.setVisibility(View.GONE);
			}
			return footerView;
		} else {
			ProductRecommendHolder holder;
			// Header and footer carry no holder tag, so a recycled header or footer is not reused
			// for a product; a fresh product row is inflated instead.
			if (convertView == null || convertView == headerView
					|| convertView == footerView) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.z_shichang_dianzhangtuij_tu, parent, false);
				holder = new ProductRecommendHolder();
				holder.image = (SimpleDraweeView) convertView
						.findViewById(R.id.img_chanpintu);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_chanpinmc);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.tv_chanpinjiage);
				holder.statusImage = (ImageView) convertView
						.findViewById(R.id.img_zhuangtai);
				convertView.setTag(holder);
			} else {
				holder = (ProductRecommendHolder) convertView.getTag();
			}
			// The drawee view loads "default_image" itself from the parsed URI.
			holder.image.setImageURI(Uri
					.parse((String) ((HashMap) items.get(position))
							.get("default_image")));
			holder.nameText
					.setText((CharSequence) ((HashMap) items.get(position))
							.get("goods_name"));
			holder.priceText.setText((CharSequence) ((HashMap) items.get(position))
					.get("price"));

			// The badge shows only when "empty" is exactly "0"; a null or empty value, or for
			// example "1", hides it. Every path sets visibility, because rows are recycled.
			if (null != ((HashMap) items.get(position)).get("empty")) {
				if (TextUtils.isEmpty((CharSequence) ((HashMap) items.get(position))
						.get("empty"))) {
					holder.statusImage.setVisibility(View.GONE);
				} else {
					if (!"0".equals(((HashMap) items.get(position))
							.get("empty"))) {
						holder.statusImage.setVisibility(View.GONE);
					} else {
						holder.statusImage.setVisibility(View.VISIBLE);
						HttpManager.displayAvatar(
								"http://shop.example/ApiV7/web/Public/images/yishouwan.png",
								holder.statusImage);
					}
				}
			} else {
				holder.statusImage.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

}
