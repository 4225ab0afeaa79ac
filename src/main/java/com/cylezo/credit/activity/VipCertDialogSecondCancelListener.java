/*
 * Negative button of the certification dialog shown when click_function is "2" and certification
 * status is "0"; it closes that dialog and sends nothing.
 */
package com.cylezo.credit.activity;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class VipCertDialogSecondCancelListener implements DialogClickListener {
    final VipAdvActivity activity;
    final MessageDialog dialog;

    VipCertDialogSecondCancelListener(VipAdvActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onclick() {
        dialog.dismiss();
    }
}
