/*
 * Slide-out animation listener for the contact popup. Only the end event acts, dismissing the
 * fragment's popup, so the window closes after the animation finishes instead of cutting it short.
 */
package com.cylezo.credit.friends;

import android.view.animation.Animation;

class FriendsAnimationListener implements Animation.AnimationListener {
    final FriendsFragment fragment;

    FriendsAnimationListener(FriendsFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        fragment.popupWindow.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
