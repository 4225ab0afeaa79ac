/*
 * Opens the goods detail page for a tapped trace row, passing that row's "goods_id" value as the
 * goodid query parameter.
 */
package com.cylezo.ddle.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.AppHelper;

class FootTraceItemClickListener implements AdapterView.OnItemClickListener {
    final FootTraceActivity activity;

    FootTraceItemClickListener(FootTraceActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The list position is used as the adapter index with no header offset.
        AppHelper.openWebPage("http://shop.portal.example/m.php?mod=goodinfo&action=ginfo&goodid=" + (String)this.activity.adapter.getItemMap(i).get("goods_id"), this.activity);
    }
}
