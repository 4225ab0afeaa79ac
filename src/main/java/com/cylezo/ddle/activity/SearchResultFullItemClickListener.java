/*
 * Handles taps in a result list that has a header row. The result type chooses between a web page,
 * the mall goods detail screen and a store screen.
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
class SearchResultFullItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity activity;

    SearchResultFullItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int posit, long id) {
        // 列表带有头部，位置需减一
        int position = posit - 1;
        // With the header taking position 0, tapping the first data row gives posit 1 and reads
        // adapter item 0.
        Intent intent;
        switch (activity.resultType) {
            case 1:
                // Type 1 opens the goods page built from the item's sgid.
                AppHelper.openWebPage("http://shop.app.example/m.php?mod=goodinfo&action=ginfo&goodid=" + activity.adapter.getItemMap(position).get("sgid"), activity);
                break;
            case 2:
                // Type 2 opens the native detail screen with goods_id, and type 3 opens the store
                // with store_id. Any other type is ignored.
                intent = new Intent(activity, ShopMallGoodsDetailActivity.class);
                intent.putExtra("specGoods", (String) activity.adapter.getItemMap(position).get("goods_id"));
                activity.startActivity(intent);
                break;
            case 3:
                intent = new Intent(activity, StoreActivity.class);
                intent.putExtra("id", (String) activity.adapter.getItemMap(position).get("store_id"));
                activity.startActivity(intent);
                break;
        }
    }
}
