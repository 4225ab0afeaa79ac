/*
 * Positive button of the click_function "2" certification dialog: like the "1" variant it closes
 * the dialog and calls submitInviteCode, so both branches send the same request.
 */
package com.cylezo.credit.activity;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class VipCertDialogSecondConfirmListener implements DialogClickListener {
    final VipAdvActivity activity;
    final MessageDialog dialog;

    VipCertDialogSecondConfirmListener(VipAdvActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onclick() {
        dialog.dismiss();
        activity.submitInviteCode();
    }
}
