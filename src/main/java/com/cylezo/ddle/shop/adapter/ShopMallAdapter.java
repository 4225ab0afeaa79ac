/*
 * Feeds a list with two bands of ShopMall records: a top band where each row shows one record in
 * one of four section layouts, and a bottom band where each row shows two goods side by side.
 * setData stores both lists, rebuilds allItems as top followed by bottom, derives bottomCount as
 * the number of two-goods rows and notifies the list, and getCount adds the top size to that
 * count. getView picks a layout through getItemViewType, inflates it and caches its views in a
 * holder tag on first use, then binds either the row's top record or its pair of goods. Image and
 * more-link taps get ShopUrlClickListener instances, and goods taps go through GoodsClickListener2
 * back to openGoodsDetail.
 */
package com.cylezo.ddle.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.shop.bean.ShopMall;
import com.cylezo.ddle.shop.view.impl.ShopMallGoodsDetailActivity;
import com.cylezo.ddle.shop.view.impl.ShopMallHomeActivity;
import com.cylezo.ddle.util.Logger;

import java.util.ArrayList;

import ren.android.ddle.R;

public class ShopMallAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows, to build and start the detail Intent, and cast to ShopMallHomeActivity
	 * in openTarget.
	 */
	private Context context;

	/**
	 * The adapter keeps the caller's list objects, so later changes to them reach getView but not
	 * allItems or bottomCount until setData runs again.
	 */
	private ArrayList topItems = new ArrayList();
	private ArrayList bottomItems = new ArrayList();
	/**
	 * Top records followed by bottom goods; read only by getItemViewType.
	 */
	private ArrayList allItems = new ArrayList();
	/**
	 * Number of two-goods rows at the end of the list; only setData sets it.
	 */
	private int bottomCount = 0;
	private LayoutInflater inflater;

	/**
	 * Fills allItems but leaves bottomCount at 0, so until setData is called getCount covers only
	 * the top records and no goods rows appear.
	 */
	public ShopMallAdapter(Context context, ArrayList top, ArrayList bottom) {
		this.context = context;
		this.topItems = top;
		this.bottomItems = bottom;
		allItems.clear();
		allItems.addAll(topItems);
		allItems.addAll(bottomItems);
		this.inflater = LayoutInflater.from(context);

	}

	/**
	 * Replaces both lists, recomputes allItems and bottomCount, then asks the list to redraw; call
	 * it after the constructor for goods rows to show.
	 */
	public void setData(ArrayList top, ArrayList bottom) {
		this.topItems = top;
		this.bottomItems = bottom;
		allItems.clear();
		allItems.addAll(topItems);
		allItems.addAll(bottomItems);
		// bottom items are shown two per row
		if (bottomItems.size() > 1 && bottomItems.size() % 2 == 0) {
			// Even sizes split exactly, e.g. 4 goods give 2 rows.
			bottomCount = bottomItems.size() / 2;

			Logger.debug("size % 2 == 0 ", bottom.size() + "  bottomListSize is" + " " + "size");
		} else if (bottomItems.size() > 1 && bottomItems.size() % 2 == 1) {
			// Odd sizes round up so the last item gets a row of its own: 5 goods give (5 + 1) / 2
			// = 3 rows.
			bottomCount = (bottomItems.size() + 1) / 2;
			Logger.debug("size % 2 == 1", bottomCount + "  bottomListSize is" + " " + "size");
		} else {
			// Only sizes 0 and 1 reach this branch, giving 0 rows or 1 row; across all branches
			// bottomCount equals size / 2 rounded up.
			bottomCount = bottomItems.size();
			Logger.debug("size else", bottom.size() + "  bottomListSize is" + " " + "size");
		}
		// Makes the list query getCount again and rebind its visible rows from the new lists.
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		// Must exceed every value getItemViewType returns (0 to 4), since the list keeps one
		// recycle pool per type and rejects a type at or above this count.
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		// The type is read from allItems at the row position itself; for a bottom row this is
		// goods index position - topItems.size(), not the 2 * (position - topItems.size()) that
		// getView binds, e.g. with 2 top records and 4 goods, row 3 reads goods 1 while it shows
		// goods 2 and 3.
		String recommendedType = ((ShopMall) allItems.get(position)).getType();
		Logger.debug("type", recommendedType + " is type");
		if ("1".equals(recommendedType)) {
			return 0;
		} else if ("2".equals(recommendedType)) {
			return 1;
		} else if ("3".equals(recommendedType)) {
			return 2;
		} else if ("4".equals(recommendedType)) {
			return 3;
		}

		// Any other type string, including null, selects the two-goods layout.
		return 4;
	}

	@Override
	public int getCount() {
		Logger.debug("size", topItems.size() + bottomCount + " is" + " " + "size");
		// Example: 3 top records and 5 goods give 3 + 3 = 6 rows.
		return topItems.size() + bottomCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ShopMallHolder goodsPairHolder = null;
		EverydayViewHolder holder = null;
		ShopCartHolder holderTrending = null;
		BrandViewHolder holderBrand = null;
		ShopBannerHolder holderSchema = null;
		int type = getItemViewType(position);
		// The list only hands back a convertView of the same view type, so its tag is the holder
		// class for that type; a new row inflates the type's layout and stores the found views in
		// a holder tag.
		if (convertView == null) {
			switch (type) {
			// 每日上新
			case 0:
				holder = new EverydayViewHolder(this);
				convertView = inflater.inflate(R.layout.shopmall_everyday_new, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
				holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_discribe);
				holder.leftImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_dailynew_left);
				holder.topRightImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_dailynew_righttop);
				holder.midRightImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_dailynew_rightmid);
				holder.bottomRightImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_dailynew_rightbottom);
				convertView.setTag(holder);
				break;

			case 1:
				holderTrending = new ShopCartHolder(this);
				convertView = inflater.inflate(R.layout.shopmall_invogue, null);
				holderTrending.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				holderTrending.descriptionText = (TextView) convertView.findViewById(R.id.tv_discribe);
				holderTrending.moreText = (TextView) convertView.findViewById(R.id.tv_more);
				holderTrending.image1 = (SimpleDraweeView) convertView.findViewById(R.id.sdv_nowtrending_top);
				holderTrending.image2 = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img1);
				holderTrending.image3 = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img2);
				holderTrending.image4 = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img3);
				holderTrending.image5 = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img4);
				holderTrending.image6 = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img5);
				holderTrending.image7 = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img6);
				holderTrending.image8 = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img7);
				holderTrending.image9 = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img8);
				holderTrending.image10 = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img9);
				convertView.setTag(holderTrending);
				break;
			case 2:
				holderBrand = new BrandViewHolder(this);
				convertView = inflater.inflate(R.layout.shopmall_brands_group, null);
				holderBrand.titleView = (TextView) convertView.findViewById(R.id.tv_title);
				holderBrand.descriptionView = (TextView) convertView.findViewById(R.id.tv_discribe);
				holderBrand.moreView = (TextView) convertView.findViewById(R.id.tv_more);
				holderBrand.topImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_brand_top);
				holderBrand.image1 = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img1);
				holderBrand.image2 = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img2);
				holderBrand.image3 = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img3);
				holderBrand.image4 = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img4);
				holderBrand.image5 = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img5);
				holderBrand.image6 = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img6);
				convertView.setTag(holderBrand);
				break;
			case 3:
				holderSchema = new ShopBannerHolder(this);
				convertView = inflater.inflate(R.layout.shopmall_trendschema_group, null);
				holderSchema.titleText = (TextView) convertView.findViewById(R.id.tv_title);
				holderSchema.descriptionText = (TextView) convertView.findViewById(R.id.tv_discribe);
				holderSchema.moreText = (TextView) convertView.findViewById(R.id.tv_more);
				holderSchema.imageA = (SimpleDraweeView) convertView.findViewById(R.id.sdv_top);
				holderSchema.imageB = (SimpleDraweeView) convertView.findViewById(R.id.sdv_mid);
				holderSchema.imageC = (SimpleDraweeView) convertView.findViewById(R.id.sdv_bottom);
				convertView.setTag(holderSchema);
				break;

			case 4:
				goodsPairHolder = new ShopMallHolder(this);
				convertView = View.inflate(context, R.layout.shopmallshopsitem, null);
				goodsPairHolder.leftImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_picture_left);
				goodsPairHolder.rightImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_picture_right);
				goodsPairHolder.leftNameText = (TextView) convertView.findViewById(R.id.tv_nameleft);
				goodsPairHolder.rightNameText = (TextView) convertView.findViewById(R.id.tv_nameright);
				goodsPairHolder.leftPriceText = (TextView) convertView.findViewById(R.id.tv_priceleft);
				goodsPairHolder.rightPriceText = (TextView) convertView.findViewById(R.id.tv_priceright);
				goodsPairHolder.leftLayout = (LinearLayout) convertView.findViewById(R.id.ll_left);
				goodsPairHolder.rightLayout = (LinearLayout) convertView.findViewById(R.id.ll_right);
				goodsPairHolder.leftIcon = (ImageView) convertView.findViewById(R.id.img_zhuangtai_left);
				goodsPairHolder.rightIcon = (ImageView) convertView.findViewById(R.id.img_zhuangtai_right);
				convertView.setTag(goodsPairHolder);
				break;
			}
		} else {
			// Recycled row: take the holder stored by setTag instead of searching the view tree
			// again.
			switch (type) {
			case 0:
				holder = (EverydayViewHolder) convertView.getTag();
				break;
			case 1:
				holderTrending = (ShopCartHolder) convertView.getTag();
				break;
			case 2:
				holderBrand = (BrandViewHolder) convertView.getTag();
				break;
			case 3:
				holderSchema = (ShopBannerHolder) convertView.getTag();
				break;
			case 4:
				goodsPairHolder = (ShopMallHolder) convertView.getTag();
				break;
			}
		}

		// top rows show one item each, bottom rows show a left and an optional right item
		ShopMall leftGoods = null;
		ShopMall rightGoods = null;
		ShopMall shopmall = null;
		// Rows below topItems.size() map one-to-one to top records.
		if (position < topItems.size()) {
			shopmall = (ShopMall) topItems.get(position);
		} else {
			// Bottom row r = position - topItems.size() covers goods 2r and 2r + 1; with 3 top
			// records and 5 goods, position 5 gives r = 2 and left index 4.
			leftGoods = (ShopMall) bottomItems.get(2 * (position - topItems.size()));
			// The right index equals the list size only on the last row of an odd-sized list; with
			// 5 goods, 4 + 1 == 5, so rightGoods stays null.
			if (2 * (position - topItems.size()) + 1 != bottomItems.size()) {
				rightGoods = (ShopMall) bottomItems.get((2 * (position - topItems.size()) + 1));
			}

		}

		// Types 0 to 3 read shopmall, which is set only for top positions. Type 4 reads leftGoods,
		// which is set only for bottom positions. A type that does not match its list throws
		// NullPointerException here.
		switch (type) {
		case 0:
			// The four image slots show img1 to img4, and each opens its own matching imgNurl on
			// tap.
			holder.titleView.setText(shopmall.getTitle());
			holder.descriptionView.setText(shopmall.getDiscription());
			holder.leftImage.setImageURI(toUri(shopmall.getImg1()));
			holder.leftImage.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg1url()));
			holder.leftImage.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg1url()));
			holder.topRightImage.setImageURI(toUri(shopmall.getImg2()));
			holder.topRightImage.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg2url()));
			holder.topRightImage.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg2url()));
			holder.midRightImage.setImageURI(toUri(shopmall.getImg3()));
			holder.midRightImage.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg3url()));
			holder.midRightImage.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg3url()));
			holder.bottomRightImage.setImageURI(toUri(shopmall.getImg4()));
			holder.bottomRightImage.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg4url()));
			holder.bottomRightImage.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg4url()));
			break;
		case 1:
			holderTrending.titleText.setText(shopmall.getTitle());
			holderTrending.descriptionText.setText(shopmall.getDiscription());
			// The more text is getMore() followed by " >>" and opens getMoreurl(); image1 to
			// image10 map straight to img1 to img10 and their urls.
			holderTrending.moreText.setText(shopmall.getMore() + " >>");
			holderTrending.moreText.setOnClickListener(new ShopUrlClickListener(this, shopmall.getMoreurl()));
			holderTrending.image1.setImageURI(toUri(shopmall.getImg1()));
			holderTrending.image1.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg1url()));
			holderTrending.image2.setImageURI(toUri(shopmall.getImg2()));
			holderTrending.image2.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg2url()));
			holderTrending.image3.setImageURI(toUri(shopmall.getImg3()));
			holderTrending.image3.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg3url()));
			holderTrending.image4.setImageURI(toUri(shopmall.getImg4()));
			holderTrending.image4.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg4url()));
			holderTrending.image5.setImageURI(toUri(shopmall.getImg5()));
			holderTrending.image5.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg5url()));
			holderTrending.image6.setImageURI(toUri(shopmall.getImg6()));
			holderTrending.image6.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg6url()));
			holderTrending.image7.setImageURI(toUri(shopmall.getImg7()));
			holderTrending.image7.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg7url()));
			holderTrending.image8.setImageURI(toUri(shopmall.getImg8()));
			holderTrending.image8.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg8url()));
			holderTrending.image9.setImageURI(toUri(shopmall.getImg9()));
			holderTrending.image9.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg9url()));
			holderTrending.image10.setImageURI(toUri(shopmall.getImg10()));
			holderTrending.image10.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg10url()));
			break;
		case 2:
			// Indices shift by one here: topImage shows img1, so image1 to image6 show img2 to
			// img7 with the matching urls.
			holderBrand.titleView.setText(shopmall.getTitle());
			holderBrand.descriptionView.setText(shopmall.getDiscription());
			holderBrand.moreView.setText(shopmall.getMore() + " >>");
			holderBrand.moreView.setOnClickListener(new ShopUrlClickListener(this, shopmall.getMoreurl()));
			holderBrand.topImage.setImageURI(toUri(shopmall.getImg1()));
			holderBrand.topImage.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg1url()));
			holderBrand.image1.setImageURI(toUri(shopmall.getImg2()));
			holderBrand.image1.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg2url()));
			holderBrand.image2.setImageURI(toUri(shopmall.getImg3()));
			holderBrand.image2.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg3url()));
			holderBrand.image3.setImageURI(toUri(shopmall.getImg4()));
			holderBrand.image3.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg4url()));
			holderBrand.image4.setImageURI(toUri(shopmall.getImg5()));
			holderBrand.image4.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg5url()));
			holderBrand.image5.setImageURI(toUri(shopmall.getImg6()));
			holderBrand.image5.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg6url()));
			holderBrand.image6.setImageURI(toUri(shopmall.getImg7()));
			holderBrand.image6.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg7url()));
			break;

		case 3:
			// Uses only img1 to img3 plus the more text and its url.
			holderSchema.titleText.setText(shopmall.getTitle());
			holderSchema.descriptionText.setText(shopmall.getDiscription());
			holderSchema.moreText.setText(shopmall.getMore() + " >>");
			holderSchema.moreText.setOnClickListener(new ShopUrlClickListener(this, shopmall.getMoreurl()));
			holderSchema.imageA.setImageURI(toUri(shopmall.getImg1()));
			holderSchema.imageA.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg1url()));
			holderSchema.imageB.setImageURI(toUri(shopmall.getImg2()));
			holderSchema.imageB.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg2url()));
			holderSchema.imageC.setImageURI(toUri(shopmall.getImg3()));
			holderSchema.imageC.setOnClickListener(new ShopUrlClickListener(this, shopmall.getImg3url()));
			break;
		case 4:
			// The left half always shows leftGoods; the price is prefixed with the yuan sign.
			goodsPairHolder.leftImage.setImageURI(toUri(leftGoods.getImage()));

			goodsPairHolder.leftNameText.setText(leftGoods.getGoods_name());

			goodsPairHolder.leftPriceText.setText("￥" + leftGoods.getPrice());
			goodsPairHolder.leftLayout.setOnClickListener(new GoodsClickListener2(this, leftGoods));

			// The icon is shown only when getEmpty() is exactly "0"; null, empty or any other
			// value hides it, which also clears what a recycled row showed before.
			if (!TextUtils.isEmpty(leftGoods.getEmpty()) && "0".equals(leftGoods.getEmpty())) {
				goodsPairHolder.leftIcon.setVisibility(View.VISIBLE);
				// The icon image comes from a fixed remote address through
				// HttpManager.displayAvatar each time the row is bound.
				HttpManager.displayAvatar("http://shop.example/ApiV7/web/Public/images/yishouwan.png", goodsPairHolder.leftIcon);
			} else {
				goodsPairHolder.leftIcon.setVisibility(View.GONE);
			}

			// The right half is bound and shown only when a second item exists for this row; a
			// recycled row otherwise hides the goods it showed before.
			goodsPairHolder.rightLayout.setVisibility(rightGoods != null ? View.VISIBLE : View.INVISIBLE);
			if (rightGoods != null) {
				goodsPairHolder.rightLayout.setOnClickListener(new GoodsClickListener2(this, rightGoods));
				goodsPairHolder.rightNameText.setText(rightGoods.getGoods_name());

				goodsPairHolder.rightImage.setImageURI(toUri(rightGoods.getImage()));

				// 商品的单价
				goodsPairHolder.rightPriceText.setText("￥" + rightGoods.getPrice());
				// Same rule as the left icon; when rightGoods is null the right icon keeps its old
				// state but sits inside the hidden right layout.
				if (!TextUtils.isEmpty(rightGoods.getEmpty()) && "0".equals(rightGoods.getEmpty())) {
					goodsPairHolder.rightIcon.setVisibility(View.VISIBLE);
					HttpManager.displayAvatar("http://shop.example/ApiV7/web/Public/images/yishouwan.png", goodsPairHolder.rightIcon);
				} else {
					goodsPairHolder.rightIcon.setVisibility(View.GONE);
				}
			}

		// Case 4 has no break and falls into this empty default, which changes nothing.
		default:
			break;
		}

		return convertView;
	}

	/**
	 * Uri.parse does not check the string, so any non-null image string turns into a Uri that the
	 * image view then tries to load.
	 */
	private Uri toUri(String uri) {
		return Uri.parse(uri);
	}

	/**
	 * Opens the detail screen for one goods record, passing it under the "specGoods" extra; this
	 * putExtra overload needs ShopMall to be Parcelable or Serializable.
	 */
	public void openGoodsDetail(ShopMall shopmall) {
		Intent intent = new Intent(context, ShopMallGoodsDetailActivity.class);
		intent.putExtra("specGoods", shopmall);
		// The new-task flag lets startActivity work when context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Logs the url, then hands it to AppHelper.openWebPage together with the context.
	 */
	public void openTarget(String url) {
		Logger.error("跳转", url);
		// The cast throws ClassCastException if the adapter was built with a context that is not a
		// ShopMallHomeActivity.
		AppHelper.openWebPage(url, (ShopMallHomeActivity) context);
	}

}
