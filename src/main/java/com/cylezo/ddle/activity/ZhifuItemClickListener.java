/*
 * When a payment option row is tapped, shows a loading indicator and asks ZhifuActivity to request
 * payment info for that row's id.
 */
package com.cylezo.ddle.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.util.LoadingHelper;

class ZhifuItemClickListener implements AdapterView.OnItemClickListener
{
    final ZhifuActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
	LoadingHelper.showLoading(activity);
	// The position indexes the adapter directly, with no offset.
	activity.requestPayInfo((String) activity.adapter.getItemMap(position).get("id"));
    }

    ZhifuItemClickListener(ZhifuActivity that)
    {
	activity = that;
    }
}
