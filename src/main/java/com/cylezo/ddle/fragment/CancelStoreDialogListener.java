/*
 * Negative-button handler for the store unfollow dialog in CareStoreFragment; its onClick runs no
 * statements, so pressing it sends no request.
 */
package com.cylezo.ddle.fragment;

import android.content.DialogInterface;

class CancelStoreDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	
    }
    
    CancelStoreDialogListener(CareStoreFragment paramCareStoreFragment) { fragment = paramCareStoreFragment; }
    
    final CareStoreFragment fragment;
}
