/*
 * Dialog click callback that closes the MessageDialog given at construction; nothing else happens
 * on the click, so no screen is opened.
 */
package com.cylezo.ddle.fragment;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class DismissDialogListener2 implements DialogClickListener {
    @Override
    public void onclick() {
        dialog.dismiss();
    }
    
    final MessageDialog dialog;
    final AroundFaceToFaceFragment fragment;

    DismissDialogListener2(AroundFaceToFaceFragment paramAroundFaceToFaceFragment, MessageDialog paramMessageDialog) {
        fragment = paramAroundFaceToFaceFragment;
        dialog = paramMessageDialog;
    }
}
