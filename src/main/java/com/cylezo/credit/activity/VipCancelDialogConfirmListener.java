/*
 * Positive button of the cancel-VIP dialog: it closes the dialog first, then calls cancelVip,
 * which sends the cancellation request and shows the loading indicator.
 */
package com.cylezo.credit.activity;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

 class VipCancelDialogConfirmListener implements DialogClickListener {
  final VipAdvActivity activity;
  final MessageDialog dialog;

  VipCancelDialogConfirmListener(final VipAdvActivity activity, final MessageDialog dialog){this.activity = activity; this.dialog = dialog;}

  @Override public void onclick() {
    dialog.dismiss();
    activity.cancelVip();
  }
}
