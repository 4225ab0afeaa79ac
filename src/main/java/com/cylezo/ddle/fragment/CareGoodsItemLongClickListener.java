/*
 * Turns a long press on a grid cell into the unfollow dialog; returning true consumes the press,
 * so no ordinary click fires after it.
 */
package com.cylezo.ddle.fragment;

import android.view.View;
import android.widget.AdapterView;

class CareGoodsItemLongClickListener implements AdapterView.OnItemLongClickListener {
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.showCancelDialog(position);
		return true;
    }
    
    CareGoodsItemLongClickListener(CareGoodsFragment paramCareGoodsFragment) { fragment = paramCareGoodsFragment; }
    
    final CareGoodsFragment fragment;
}
