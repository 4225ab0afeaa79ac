/*
 * Positive button of the mall VIP prompt: it closes the dialog and opens VipAdvActivity.
 */
package com.cylezo.ddle.shop.view.impl;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.cylezo.credit.activity.VipAdvActivity;
import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class ShopMallVipDialogVipListener implements DialogClickListener {

    final ShopMallFirstFragment fragment;

    final MessageDialog dialog;

    final FragmentActivity activity;

    ShopMallVipDialogVipListener(ShopMallFirstFragment fragment, MessageDialog dialog, FragmentActivity activity) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onclick() {
        dialog.dismiss();
        // The screen is started through the fragment, with the captured activity as the intent's
        // context. Nothing is finished, so pressing back returns to the mall home.
        fragment.startActivity(new Intent(activity, VipAdvActivity.class));
    }
}
