/*
 * Handles taps on goods results. Type 1 opens the sgid web page and type 2 opens the native goods
 * detail screen.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.shop.view.impl.ShopMallGoodsDetailActivity;

/**
 * 搜索结果，点击一项，对应不同结果，处理结果
 */
class SearchResultGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity activity;

    SearchResultGoodsItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position is used unchanged, so this listener suits a list without a header row.
        Intent intent;
        // Any other resultType, including a store result, does nothing.
        switch (activity.resultType) {
            case 1:
                AppHelper.openWebPage("http://shop.app.example/m.php?mod=goodinfo&action=ginfo&goodid=" + activity.adapter.getItemMap(position).get("sgid"), activity);
                break;
            case 2:
                intent = new Intent(activity, ShopMallGoodsDetailActivity.class);
                intent.putExtra("specGoods", (String) activity.adapter.getItemMap(position).get("goods_id"));
                activity.startActivity(intent);
                break;
        }
    }
}
