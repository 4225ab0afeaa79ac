/*
 * Chains two stages of an animation on the goods detail screen. When the first stage ends, the
 * circular image is hidden and removed from the activity's animation container, and then the next
 * animator set starts.
 */
package com.cylezo.ddle.shop.view.impl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import com.github.siyamed.shapeimageview.CircularImageView;

class ShopGoodsAnimationEndListener implements Animator.AnimatorListener {

     final ShopMallGoodsDetailActivity activity;

     final CircularImageView view;
    final AnimatorSet set;

    ShopGoodsAnimationEndListener(ShopMallGoodsDetailActivity activity,CircularImageView view,AnimatorSet set) {
        this.activity = activity;
        this.view=view;
        this.set=set;
    }

    @Override
    public void onAnimationStart(Animator arg0) {

    }

    @Override
    public void onAnimationEnd(Animator arg0) {

        view.setVisibility(View.GONE);
        // With no container the image is only hidden, and the follow-up set never starts.
        if(activity.animContainer!=null){
            activity.animContainer.removeView(view);
            set.start();
        }

    }

    @Override
    public void onAnimationCancel(Animator arg0) {

    }

    @Override
    public void onAnimationRepeat(Animator arg0) {

    }
}
