/*
 * Delayed task posted by updateSelected that shows the VIP prompt; showVipDialog skips the prompt
 * for a detached fragment.
 */
package com.cylezo.ddle.shop.view.impl;

class ShopMallVipDialogTask implements Runnable {

    final ShopMallFirstFragment fragment;

    ShopMallVipDialogTask(ShopMallFirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showVipDialog();
    }
}
