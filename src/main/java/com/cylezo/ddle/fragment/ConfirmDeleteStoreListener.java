/*
 * Positive-button handler of the store unfollow dialog; the stored position is already an adapter
 * index, and onClick hands it to deleteStore to send the 303 request.
 */
package com.cylezo.ddle.fragment;

import android.content.DialogInterface;

class ConfirmDeleteStoreListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteStore(position);
    }
    
    ConfirmDeleteStoreListener(CareStoreFragment paramCareStoreFragment, int position) {
        this.position = position;
        fragment = paramCareStoreFragment;
    }
    
    final int position;
    final CareStoreFragment fragment;

}
