/*
 * Opens a goods web page for a tapped store result. The id comes from sgid for search type 1 and
 * from goods_id for type 2.
 */
package com.cylezo.ddle.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.AppHelper;

class SearchResultStoreGoodsClickListener implements AdapterView.OnItemClickListener {

    final SearchResultStoreActivity activity;

    SearchResultStoreGoodsClickListener(SearchResultStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Type 3 and any other value do nothing.
        switch (activity.searchType) {
            case 1:
                // The position is reduced by one because of the list header, so tapping position 1
                // reads adapter item 0.
                AppHelper.openWebPage("http://shop.app.example/m.php?mod=goodinfo&action=ginfo&goodid=" + activity.adapter.getItemMap(position - 1).get("sgid"), activity);
                break;
            case 2:
                AppHelper.openWebPage("http://shop.app.example/m.php?mod=goodinfo&action=ginfo&goodid=" + activity.adapter.getItemMap(position - 1).get("goods_id"), activity);
                break;
        }
    }
}
