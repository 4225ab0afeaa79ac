/*
 * Click handler on the mall home that opens one of two screens, chosen by the store flag in the
 * current user's preferences.
 */
package com.cylezo.ddle.shop.view.impl;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.credit.bill.view.ShopBillMainActivity;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.facetoface.instalmentcenter.InstalmentMainActivity;

class ShopHomeEntryClickListener implements View.OnClickListener {

    final ShopMallHomeActivity activity;

    ShopHomeEntryClickListener(ShopMallHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A flag of "1" opens the instalment center, and any other value opens the shop bill
        // screen.
        if (AppHelper.getUserPrefs().getStoreFlag().equals("1")) {
            activity.startActivity(new Intent(activity, InstalmentMainActivity.class));
        } else {
            activity.startActivity(new Intent(activity, ShopBillMainActivity.class));
        }
    }
}
