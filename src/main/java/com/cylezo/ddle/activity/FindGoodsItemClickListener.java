/*
 * Opens the goods detail page for a tapped row, appending that row's "goods_id" value as the
 * goodid query parameter.
 */
package com.cylezo.ddle.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.AppHelper;

class FindGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final FindGoodsActivity activity;

    FindGoodsItemClickListener(FindGoodsActivity findgoodsactivity) {
        super();
        this.activity = findgoodsactivity;
    }

    /**
     * For example, position 2 maps to adapter item 0 and position 5 maps to item 3.
     */
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // list positions include two header rows before the first item
        AppHelper.openWebPage("http://shop.portal.example/m.php?mod=goodinfo&action=ginfo&goodid=" + (String)this.activity.adapter.getItemMap(i - 2).get("goods_id"), this.activity);
    }
}
