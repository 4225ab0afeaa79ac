/*
 * Lists nearby stores, each row showing the store's avatar, name and region followed by one or two
 * of its goods. getView picks a layout from goods_num, and each builder method keeps its holder
 * under its own tag key, so a recycled row of the other layout is detected and inflated anew. Taps
 * on the store text open the store, and taps on a goods block open that item's detail.
 * setImageBaseUrl must be called before rows are drawn, since goods image paths are appended to
 * it.
 */
package com.cylezo.ddle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

public class NearbyStoreAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Package-visible so the click listeners in this package can start activities and read rows.
	 */
	Context context;
	/**
	 * Rows are HashMaps with string values; goods_num, goods, store_id, store_name and region_name
	 * are read from each.
	 */
	ArrayList data;
	private String imageBaseUrl;

	public NearbyStoreAdapter(Context context,ArrayList data) {
		this.context = context;
		this.data = data;
		this.inflater = LayoutInflater.from(context);
	}

	public void setImageBaseUrl (String baseUrl){
		imageBaseUrl = baseUrl;
	}

	public int getCount() {
		return data.size();
	}

	public Map getItemMap(int position) {
		return (Map) data.get(position);
	}

	public Object getItem(int position) {
		return getItemMap(position);
	}

	public long getItemId(int position) {
		return position;
	}

	// goods_num selects the one-item or two-item store layout
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row without goods_num throws here. Exactly "1" goes to the single layout and exactly
		// "2" to the double layout.
		if (((String) ((HashMap) data.get(position)).get("goods_num")).equals("1"))
			return createSingleGoodsView(position, convertView, parent);
		else  if (((String) ((HashMap) data.get(position)).get("goods_num")).equals("2"))
			return createDoubleGoodsView(position, convertView, parent);
		// Any other count: more than two goods show the first two, fewer show the one-goods row.
		if (NumberUtils.parseIntSafe((String) ((HashMap) data.get(position)).get("goods_num")) > 2)
			return createDoubleGoodsView(position, convertView, parent);
		return createSingleGoodsView(position, convertView, parent);
	}

	public View createSingleGoodsView(int position, View convertView, ViewGroup parent) {
		ShopListHolder holder;
		// The key R.drawable.ic_listview marks a view built by this method; a view from
		// createDoubleGoodsView has nothing under that key and is inflated anew.
		if (convertView == null || (convertView != null && convertView.getTag(R.drawable.ic_listview) == null)) {

			holder = new ShopListHolder(this);
			convertView = inflater.inflate(R.layout.z_faxian_fujinshangjia_two, null);
			holder.image1 = (ImageView) convertView.findViewById(R.id.img_shangjiatx);
			holder.name1 = (TextView) convertView.findViewById(R.id.tv_shangjiamce);
			holder.storeIntroText = (TextView) convertView.findViewById(R.id.tv_shangjiajieshao);
			holder.regionText = (TextView) convertView.findViewById(R.id.tv_wangyoijl);
			holder.tag1 = (TextView) convertView.findViewById(R.id.tv_jinrusj);
			holder.image2 = (ImageView) convertView.findViewById(R.id.img_chanpintp);
			holder.name2 = (TextView) convertView.findViewById(R.id.tv_chanpinmc);
			holder.desc2 = (TextView) convertView.findViewById(R.id.tv_chanpinxr);
			holder.price2 = (TextView) convertView.findViewById(R.id.tv_chanpinjiag);

			holder.layout2 = (RelativeLayout) convertView.findViewById(R.id.rl_goods_one);

			convertView.setTag(R.drawable.ic_listview, holder);
		} else {

			holder = (ShopListHolder) convertView.getTag(R.drawable.ic_listview);
		}

		// The store avatar URL comes from store_id through AvatarUrls, not from imageBaseUrl.
		HttpManager.displayAvatar(AvatarUrls.getAvatarUrl((String) ((HashMap) data.get(position)).get("store_id")), holder.image1);
		holder.name1.setText((CharSequence) ((HashMap) data.get(position)).get("store_name"));
		// The intro line is filled with store_name as well.
		holder.storeIntroText.setText((CharSequence) ((HashMap) data.get(position)).get("store_name"));
		holder.regionText.setText((CharSequence) ((HashMap) data.get(position)).get("region_name"));

		// This layout reads only entry 0 of the goods list; a store without goods shows only its
		// own line.
		ArrayList goods_data = Httpbackdata.StringToListArray((String) ((HashMap) data.get(position)).get("goods"));
		if (goods_data == null || goods_data.size() == 0) {
			holder.layout2.setVisibility(View.GONE);
			holder.tag1.setOnClickListener(new SingleStoreClickListener(this, position));
			return convertView;
		}
		// Shown again because a recycled row may have hidden it for a store without goods.
		holder.layout2.setVisibility(View.VISIBLE);

		HttpManager.displayAvatar(imageBaseUrl + (String) ((HashMap) goods_data.get(0)).get("default_image"), holder.image2);
		holder.name2.setText((CharSequence) ((HashMap) goods_data.get(0)).get("goods_name"));
		holder.desc2.setText((CharSequence) ((HashMap) goods_data.get(0)).get("goods_name"));
		holder.price2.setText((CharSequence) ((HashMap) goods_data.get(0)).get("price"));

		holder.tag1.setOnClickListener(new SingleStoreClickListener(this, position));
		// The listener keeps the parsed list itself, so a tap opens entry 0 as it was parsed when
		// the row was bound.
		holder.layout2.setOnClickListener(new ShopGoodsClickListener(this, goods_data));
		return convertView;
	}

	public View createDoubleGoodsView(int position, View convertView, ViewGroup parent) {
		ShopGridHolder holder;
		// Uses its own key R.drawable.ic_liuyan, so single and double holders are never mixed on
		// recycled rows.
		if (convertView == null || (convertView != null && convertView.getTag(R.drawable.ic_liuyan) == null)) {

			holder = new ShopGridHolder(this);
			convertView = inflater.inflate(R.layout.z_faxian_fujinshangjia_one, null);
			holder.image1 = (ImageView) convertView.findViewById(R.id.img_shangjiatx);
			holder.name1 = (TextView) convertView.findViewById(R.id.tv_shangjiamce);
			holder.storeIntroText = (TextView) convertView.findViewById(R.id.tv_shangjiajieshao);
			holder.regionText = (TextView) convertView.findViewById(R.id.tv_wangyoijl);
			holder.tag1 = (TextView) convertView.findViewById(R.id.tv_jinrusj);
			holder.image2 = (ImageView) convertView.findViewById(R.id.img_chanpintp);
			holder.name2 = (TextView) convertView.findViewById(R.id.tv_chanpinmc);
			holder.desc2 = (TextView) convertView.findViewById(R.id.tv_chanpinxr);
			holder.price2 = (TextView) convertView.findViewById(R.id.tv_chanpinjiag);
			holder.image3 = (ImageView) convertView.findViewById(R.id.img_chanpintp1);
			holder.name3 = (TextView) convertView.findViewById(R.id.tv_chanpinmc1);
			holder.desc3 = (TextView) convertView.findViewById(R.id.tv_chanpinxr1);
			holder.price3 = (TextView) convertView.findViewById(R.id.tv_chanpinjiag1);

			holder.layout2 = (RelativeLayout) convertView.findViewById(R.id.rl_goods_one);
			holder.layout3 = (RelativeLayout) convertView.findViewById(R.id.rl_goods_two);

			convertView.setTag(R.drawable.ic_liuyan, holder);
		} else {

			holder = (ShopGridHolder) convertView.getTag(R.drawable.ic_liuyan);
		}

		HttpManager.displayAvatar(AvatarUrls.getAvatarUrl((String) ((HashMap) data.get(position)).get("store_id")), holder.image1);
		holder.name1.setText((CharSequence) ((HashMap) data.get(position)).get("store_name"));
		holder.storeIntroText.setText((CharSequence) ((HashMap) data.get(position)).get("store_name"));
		holder.regionText.setText((CharSequence) ((HashMap) data.get(position)).get("region_name"));

		// Entries 0 and 1 are both read, so every row routed here needs at least two parsed goods.
		ArrayList goods_data = Httpbackdata.StringToListArray((String) ((HashMap) data.get(position)).get("goods"));

		HttpManager.displayAvatar(imageBaseUrl + (String) ((HashMap) goods_data.get(0)).get("default_image"), holder.image2);
		holder.name2.setText((CharSequence) ((HashMap) goods_data.get(0)).get("goods_name"));
		holder.desc2.setText((CharSequence) ((HashMap) goods_data.get(0)).get("goods_name"));
		holder.price2.setText((CharSequence) ((HashMap) goods_data.get(0)).get("price"));

		HttpManager.displayAvatar(imageBaseUrl + (String) ((HashMap) goods_data.get(1)).get("default_image"), holder.image3);
		holder.name3.setText((CharSequence) ((HashMap) goods_data.get(1)).get("goods_name"));
		holder.desc3.setText((CharSequence) ((HashMap) goods_data.get(1)).get("goods_name"));
		holder.price3.setText((CharSequence) ((HashMap) goods_data.get(1)).get("price"));

		// The store tap reads store_id by position at click time, while the two goods taps get the
		// parsed list.
		holder.tag1.setOnClickListener(new DoubleStoreClickListener(this, position));
		holder.layout2.setOnClickListener(new FirstGoodsClickListener(this, goods_data));
		holder.layout3.setOnClickListener(new SecondGoodsClickListener(this, goods_data));
		return convertView;
	}
}
