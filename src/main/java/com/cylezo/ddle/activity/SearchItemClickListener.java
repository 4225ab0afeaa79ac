/*
 * Opens a search for a tapped history entry. The type shown in selectView chooses which history
 * array, which target screen and which extras to use.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 根据搜索结果类型来显示点击不同的结果
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The type is matched on the displayed text, so it must match one of the four case labels
        // exactly. Any other text does nothing.
        String type = activity.selectView.getText().toString();
        Intent intent;
        switch (type) {
            case "商品":
                intent = new Intent(activity, SearchResultActivity.class);
                // Each '+' in a history entry becomes ';', so "a+b" is passed as "a;b".
                intent.putExtra("vals", activity.productHistory[position].replace("+", ";"));
                // src tells the results screen the search kind: 1 for products, 2 for products
                // within a store, 3 for prizes. The store search passes no src.
                intent.putExtra("src", 1);
                activity.startActivity(intent);
                break;
            case "店铺":
                intent = new Intent(activity, SearchResultStoreActivity.class);
                intent.putExtra("vals", activity.storeHistory[position].replace("+", ";"));
                activity.startActivity(intent);
                break;
            case "店内商品":
                intent = new Intent(activity, SearchResultActivity.class);
                intent.putExtra("vals", activity.inStoreProductHistory[position].replace("+", ";"));
                // Only the in-store search adds store_id, which limits the results to that store.
                intent.putExtra("store_id", activity.storeId);
                intent.putExtra("src", 2);
                activity.startActivity(intent);
                break;
            case "奖品":
                intent = new Intent(activity, SearchResultActivity.class);
                intent.putExtra("vals", activity.prizeHistory[position].replace("+", ";"));
                intent.putExtra("src", 3);
                activity.startActivity(intent);
                break;
        }
    }
}
