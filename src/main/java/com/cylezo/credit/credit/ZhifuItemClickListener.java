/*
 * Shows loading and requests pay info for the tapped method, passing the "id" value of the adapter
 * row at that position.
 */
package com.cylezo.credit.credit;

import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.util.LoadingHelper;

class ZhifuItemClickListener  implements AdapterView.OnItemClickListener {
		final ZhifuActivity activity;
		
		ZhifuItemClickListener(ZhifuActivity activity){
			this.activity=activity;
		}
		
		 @Override
		 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			LoadingHelper.showLoading(activity);
			// orderAdapter is set only by the order reply, so the list has no rows to tap before
			// that.
			activity.requestPayInfo((String) activity.orderAdapter.getItemMap(position).get("id"));
		 }
	}
