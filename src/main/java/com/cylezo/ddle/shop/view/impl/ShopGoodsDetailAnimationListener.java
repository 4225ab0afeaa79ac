/*
 * Animation listener on the goods detail screen that acts only when the animation ends, asking the
 * activity to reload the cart count.
 */
package com.cylezo.ddle.shop.view.impl;

import android.animation.Animator;

class ShopGoodsDetailAnimationListener implements Animator.AnimatorListener {

    final ShopMallGoodsDetailActivity activity;

    ShopGoodsDetailAnimationListener(ShopMallGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator arg0) {
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        // Reloading at the end rather than the start means the count changes only once the
        // animation has finished.
        activity.loadCartCount();
    }

    @Override
    public void onAnimationCancel(Animator arg0) {

    }

    @Override
    public void onAnimationRepeat(Animator arg0) {

    }
}
