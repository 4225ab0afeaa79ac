/*
 * Negative button of the certification dialog shown when click_function is "1" and certification
 * status is "0"; it only closes that dialog and leaves the user on the VIP screen.
 */
package com.cylezo.credit.activity;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class VipCertDialogCancelListener implements DialogClickListener {
    final VipAdvActivity activity;
    final MessageDialog dialog;

    VipCertDialogCancelListener(VipAdvActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onclick() {
        dialog.dismiss();
    }
}
