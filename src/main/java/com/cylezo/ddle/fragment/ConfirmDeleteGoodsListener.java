/*
 * Positive-button handler of the goods unfollow dialog: keeps the position given when the dialog
 * was built and passes it to deleteGoods, ignoring the button value.
 */
package com.cylezo.ddle.fragment;

import android.content.DialogInterface;

class ConfirmDeleteGoodsListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteGoods(position);
    }
    
    final CareGoodsFragment fragment;
    final int position;

    ConfirmDeleteGoodsListener(CareGoodsFragment paramCareGoodsFragment, int position) {
        this.position = position;
        fragment = paramCareGoodsFragment;
    }
}
