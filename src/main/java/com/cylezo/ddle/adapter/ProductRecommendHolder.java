package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * ShopDetailAdapter 商品项的holder
 * 
 */
public class ProductRecommendHolder {
	// 图片
	public SimpleDraweeView image;
	// 商品名称
	public TextView nameText;
	// 商品价格
	public TextView priceText;
	// 状态图标
	public ImageView statusImage;
}
