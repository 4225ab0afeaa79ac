package com.cylezo.ddle.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Store rows of the face-to-face tab (mod=ngoodslist, fq=1). The reply is the sister of the nearby
 * store list (mod=nbuslist): rows with store_id, store_name, region_name, goods_num and goods, and a
 * goods_img_pre image base. So the rows are drawn exactly as NearbyStoreAdapter draws them, with the
 * same one-goods and two-goods layouts and click listeners.
 */
public class AroundFaceToFaceAdapter extends NearbyStoreAdapter {

	public AroundFaceToFaceAdapter(Context context, ArrayList goodsList) {
		super(context, goodsList);
	}

	/** Sets the prefix for goods image paths, from the reply's goods_img_pre. */
	public void setGoodsImgPre(String goodsImgPre) {
		setImageBaseUrl(goodsImgPre);
	}
}
