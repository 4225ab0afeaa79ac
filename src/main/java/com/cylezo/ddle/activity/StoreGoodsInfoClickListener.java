/*
 * Opens the web page for a tapped goods item in StoreActivity's recommendation list.
 */
package com.cylezo.ddle.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.GoodsLinkBuilder;

import java.util.HashMap;

class StoreGoodsInfoClickListener implements AdapterView.OnItemClickListener
{
    final StoreActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
	// Each entry of _recommendList is a HashMap; its goods_id is turned into a link by
	// GoodsLinkBuilder, and the list position is used as the index with no offset.
	String goodsId = (String) ((HashMap) activity._recommendList.get(position)).get("goods_id");
	AppHelper.openWebPage(GoodsLinkBuilder.buildGoodsLink(goodsId), activity);
    }

    StoreGoodsInfoClickListener(StoreActivity that)
    {
	activity = that;
    }
}
