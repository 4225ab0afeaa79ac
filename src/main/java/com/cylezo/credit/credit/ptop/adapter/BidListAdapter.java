/*
 * Binds each HashMap item to one credit_z_wodetouzi_lb row. It copies an image URL and four text
 * values from fixed keys.
 */
package com.cylezo.credit.credit.ptop.adapter;

import android.content.Context;

import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;

import java.util.HashMap;
import java.util.List;

import ren.android.ddle.R;

public class BidListAdapter extends BaseRecyclerAdapter {




	public BidListAdapter(Context context, List data) {
		super(context, data, R.layout.credit_z_wodetouzi_lb);
	}
	
	
	protected void convert(CommonViewHolder holder, HashMap map) {
		 
		 // Each text value must be a CharSequence, normally a String, or the cast throws. A
		 // missing key passes null on.
		 holder.setImageUrl(R.id.img_xiangmtp,(String) map.get("obj_img"));
		 holder.setText(R.id.tv_xiangmmc,(CharSequence) map.get("title"));
		 holder.setText(R.id.tv_touzijine,(CharSequence) map.get("chujie"));
		 holder.setText(R.id.tv_shiian,(CharSequence) map.get("shijian"));
		 holder.setText(R.id.tv_zhuangtai,(CharSequence) map.get("tv_zhuangtai"));
		
		
	}


	@Override
	protected void convert(CommonViewHolder holder, Object item) {
		
		// The base class calls the Object overload, and this cast routes it to the map overload,
		// so every item must be a HashMap.
		convert(holder, (HashMap) item);
		
	}



}
