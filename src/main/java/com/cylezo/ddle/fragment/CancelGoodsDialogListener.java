/*
 * Negative-button handler for the goods unfollow dialog in CareGoodsFragment; its onClick runs no
 * statements, so pressing it sends no request.
 */
package com.cylezo.ddle.fragment;

import android.content.DialogInterface;

class CancelGoodsDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	
    }
    
    CancelGoodsDialogListener(CareGoodsFragment paramCareGoodsFragment) { fragment = paramCareGoodsFragment; }
    
    final CareGoodsFragment fragment;
}
