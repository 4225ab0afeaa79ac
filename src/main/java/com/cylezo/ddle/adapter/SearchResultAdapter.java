/*
 * Shows search results in one of three row kinds, chosen by the viewType given to the constructor:
 * 1 binds prize rows, 2 product rows and 3 shop rows. Each item is a map read by string keys. Each
 * bind method inflates its layout only when no view is passed in, then keeps the child views in a
 * holder set as the tag. The current holder lives in a field and is replaced on every bind.
 * Product rows also rely on the image base set through setImageBaseUrl and on listMode, which
 * picks between the list and grid layouts.
 */
package com.cylezo.ddle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.image.HttpManager;

import ren.android.ddle.R;

/**
 * 搜索查询的结果，搜索的三大主题，礼品、奖品、商家均采用该适配器
 * 
 */

public class SearchResultAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList items;
	// 用来区分各视图
	private int viewType;
	// 商品的grid视图和list视图的播放格式
	private boolean listMode = true;
	/**
	 * Holders from the last bind of each kind. Every getView overwrites them, so they hold the
	 * right row only within one bind call.
	 */
	private PrizeHolder2 prizeHolder;
	private ProductHolder productHolder;
	private ShopHolder shopHolder;
	/**
	 * Prefix joined to each product's "default_image"; set it before product rows are bound.
	 */
	private String imageBaseUrl;

	public SearchResultAdapter(Context context, ArrayList item, int viewType) {
		super();
		this.context = context;
		this.items = item;
		this.viewType = viewType;
		inflater = LayoutInflater.from(context);
	}

	// 设置图片的链接
	public void setImageBaseUrl(String imagUrl) {
		this.imageBaseUrl = imagUrl;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public Map getItemMap(int position) {
		return (Map) items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any viewType other than 1, 2 or 3 returns convertView as given, which may be null.
		switch (viewType) {
		case 1:
			return bindPrizeView(position, convertView, parent);
		case 2:
			return bindProductView(position, convertView, parent);
		case 3:
			return bindShopView(position, convertView, parent);
		}
		return convertView;
	}

	public void setListMode(boolean listMode) {
		this.listMode = listMode;
		// Makes the list rebind its rows, so that newly inflated product rows use the chosen
		// layout.
		notifyDataSetChanged();
	}

	// 商品搜索的绑定view
	private View bindProductView(int position, View convertView,
			ViewGroup parent) {

		// Only a fresh row is inflated. listMode true picks the list layout and false the grid
		// one, and the views found are kept in the tag.
		if (convertView == null) {
			productHolder = new ProductHolder(this);
			convertView = listMode ? inflater.inflate(
					R.layout.z_sousuo_shangpin, null) : inflater.inflate(
					R.layout.z_sousuo_shangpin_grid, null);
			productHolder.image = (ImageView) convertView
					.findViewById(R.id.img_chanpintp);
			productHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_chanpinmc);
			productHolder.priceText = (TextView) convertView
					.findViewById(R.id.tv_chanpinjiag);
			productHolder.descText = (TextView) convertView
					.findViewById(R.id.tv_chanpinxr);
			productHolder.statusImage = (ImageView) convertView
					.findViewById(R.id.img_zhuangtai);
			convertView.setTag(productHolder);

		} else {
			productHolder = (ProductHolder) convertView.getTag();

		}

		// The image URL is the base followed by the item's "default_image", so base B and value
		// a.jpg give Ba.jpg.
		HttpManager
				.displayAvatar(
						imageBaseUrl
								+ ((HashMap) items.get(position)).get("default_image"),
						productHolder.image);

		productHolder.nameText
				.setText((CharSequence) ((HashMap) items.get(position))
						.get("goods_name"));
		// The price is the rmb string resource followed by the raw "price" text.
		productHolder.priceText.setText(context.getString(R.string.rmb)
				+ (String) ((HashMap) items.get(position)).get("price"));
		productHolder.descText.setText((CharSequence) ((HashMap) items.get(position))
				.get("goods_name"));

		// The sold-out badge shows only when "empty" is exactly "0". A missing or empty value, or
		// any other value such as "1", hides it. Both branches set visibility because the row may
		// be recycled.
		if (TextUtils
				.isEmpty((CharSequence) ((HashMap) items.get(position)).get("empty"))
				|| !"0".equals(((HashMap) items.get(position)).get("empty")))
			productHolder.statusImage.setVisibility(View.GONE);
		else {
			productHolder.statusImage.setVisibility(View.VISIBLE);
			HttpManager.displayAvatar(
					"http://shop.example/ApiV7/web/Public/images/yishouwan.png",
					productHolder.statusImage);
		}
		return convertView;
	}

	/**
	 * Prize rows use one layout. The image URL comes from AvatarUrls.getRankImageUrl applied to
	 * "plogo", and the price gets the same rmb prefix as products.
	 */
	private View bindPrizeView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			prizeHolder = new PrizeHolder2(this);
			convertView = inflater.inflate(R.layout.z_sousuo_jiangpin, null);
			prizeHolder.image = (ImageView) convertView
					.findViewById(R.id.img_chanpintu);
			prizeHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_sous_jpmingc);
			prizeHolder.priceText = (TextView) convertView
					.findViewById(R.id.tv_sous_jpdating);
			convertView.setTag(prizeHolder);

		} else {
			prizeHolder = (PrizeHolder2) convertView.getTag();

		}

		HttpManager.displayAvatar(AvatarUrls
				.getRankImageUrl((String) ((HashMap) items.get(position))
						.get("plogo")), prizeHolder.image);

		prizeHolder.nameText.setText((CharSequence) ((HashMap) items.get(position))
				.get("pname"));
		prizeHolder.priceText.setText(context.getResources().getString(
				R.string.rmb)
				+ (String) ((HashMap) items.get(position)).get("price"));
		return convertView;
	}

	/**
	 * Shop rows fill only the avatar, from "store_logo" through AvatarUrls.getAvatarUrl, and the
	 * "store_name" text. The fans and intro views are looked up but not written here.
	 */
	private View bindShopView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			shopHolder = new ShopHolder(this);
			convertView = inflater.inflate(R.layout.z_sousuo_shangj, null);

			shopHolder.avatar = (ImageView) convertView
					.findViewById(R.id.img_shangjiatx);
			shopHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_shangjiamce);
			shopHolder.fansText = (TextView) convertView
					.findViewById(R.id.tv_wangyoijl);
			shopHolder.introText = (TextView) convertView
					.findViewById(R.id.tv_shangjiajieshao);
			convertView.setTag(shopHolder);

		} else {
			shopHolder = (ShopHolder) convertView.getTag();
		}

		HttpManager.displayAvatar(
				AvatarUrls.getAvatarUrl((String) ((HashMap) items
						.get(position)).get("store_logo")), shopHolder.avatar);

		shopHolder.nameText.setText((CharSequence) ((HashMap) items.get(position))
				.get("store_name"));
		return convertView;
	}

}
