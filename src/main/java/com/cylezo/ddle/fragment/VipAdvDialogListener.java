/*
 * Dialog click callback that starts VipAdvActivity from the fragment's activity and then closes
 * the MessageDialog.
 */
package com.cylezo.ddle.fragment;

import android.content.Intent;

import com.cylezo.credit.activity.VipAdvActivity;
import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class VipAdvDialogListener implements DialogClickListener {

    @Override
    public void onclick() {
        // startActivity on a detached fragment throws, so this must run while the fragment is
        // attached; the dialog closes only after the start call returns.
        Intent i = new Intent(fragment.getActivity(), VipAdvActivity.class);
        fragment.startActivity(i);
        dialog.dismiss();
    }
    
    final MessageDialog dialog;
    final AroundFaceToFaceFragment fragment;

    VipAdvDialogListener(AroundFaceToFaceFragment paramAroundFaceToFaceFragment, MessageDialog paramMessageDialog) {
        fragment = paramAroundFaceToFaceFragment;
        dialog = paramMessageDialog;
    }
}
