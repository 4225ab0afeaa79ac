/*
 * Opens the ad header's click URL as a web page, with the user id added as an luid parameter.
 */
package com.cylezo.ddle.shop.view.impl;

import android.view.View;

import com.cylezo.ddle.AppHelper;

class ShopMallAdClickListener implements View.OnClickListener {

    final ShopMallFirstFragment fragment;

    ShopMallAdClickListener(ShopMallFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The parameter is joined with "&", so adClickUrl is expected to already contain a query
        // string.
        AppHelper.openWebPage(fragment.adClickUrl + "&luid="+AppHelper.getUserPrefs().getUserIdValue(), fragment.getActivity());
    }
}
