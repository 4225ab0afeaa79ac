/*
 * Handles taps on store search results. Types 1 and 2 open a goods web page, and type 3 opens the
 * store screen with its store_id.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.AppHelper;

class SearchResultStoreItemClickListener implements AdapterView.OnItemClickListener {

    final SearchResultStoreActivity activity;

    SearchResultStoreItemClickListener(SearchResultStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Unknown search types fall through and do nothing.
        switch (activity.searchType) {
            case 1:
                // The adapter index is position minus one to skip the header, so position 1 maps
                // to item 0.
                AppHelper.openWebPage("http://shop.app.example/m.php?mod=goodinfo&action=ginfo&goodid=" + activity.adapter.getItemMap(position - 1).get("sgid"), activity);
                break;
            case 2:
                AppHelper.openWebPage("http://shop.app.example/m.php?mod=goodinfo&action=ginfo&goodid=" + activity.adapter.getItemMap(position - 1).get("goods_id"), activity);
                break;
            case 3:
                // Store results open natively rather than as a web page.
                Intent intent = new Intent(activity, StoreActivity.class);
                intent.putExtra("id", (String) activity.adapter.getItemMap(position - 1).get("store_id"));
                activity.startActivity(intent);
                break;
        }
    }
}
