/*
 * Positive button of the certification dialog for click_function "1": it closes the dialog, then
 * calls submitInviteCode, which checks the invite code and sends it to the server only if it
 * passes.
 */
package com.cylezo.credit.activity;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class VipCertDialogConfirmListener implements DialogClickListener {
    final VipAdvActivity activity;
    final MessageDialog dialog;

    VipCertDialogConfirmListener(VipAdvActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onclick() {
        dialog.dismiss();
        activity.submitInviteCode();
    }
}
