/*
 * Negative button of the cancel-VIP dialog: it closes the dialog given at construction and sends
 * no request, so the VIP status stays as it was.
 */
package com.cylezo.credit.activity;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

 class VipCancelDialogCancelListener implements DialogClickListener {
  final VipAdvActivity activity;
  final MessageDialog dialog;

  VipCancelDialogCancelListener(final VipAdvActivity activity, final MessageDialog dialog){this.activity = activity; this.dialog = dialog;}

  @Override public void onclick() {
    dialog.dismiss();
  }
}
