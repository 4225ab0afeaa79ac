/*
 * Binds HashMap items to credit_z_xihuanzhe_lieb rows, showing a showname text and a u_avatar
 * image URL per person.
 */
package com.cylezo.credit.credit.ptop.adapter;

import android.content.Context;

import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;

import java.util.HashMap;
import java.util.List;

import ren.android.ddle.R;

public class PersonListAdapter extends BaseRecyclerAdapter{

	public PersonListAdapter(Context context, List data) {
		super(context, data, R.layout.credit_z_xihuanzhe_lieb);
	}


	protected void convert(CommonViewHolder holder, HashMap map) {
		holder.setText(R.id.img_yinhangname, (CharSequence) map.get("showname"));
		holder.setImageUrl(R.id.img_yinhanglogo, (String) map.get("u_avatar"));
		
	}


	@Override
	protected void convert(CommonViewHolder holder, Object item) {
		
		// Routes the base class's Object call to the map overload, so a non-HashMap item throws
		// ClassCastException.
		convert(holder, (HashMap) item);
		
	}

}
