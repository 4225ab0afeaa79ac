/*
 * Relays the end of an animation to a RunOnceTask. Start and repeat events are ignored, and the
 * header reference is stored but never read here.
 */
package com.cylezo.ddle.view;

import android.view.animation.Animation;

import com.cylezo.ddle.util.RunOnceTask;

class AnimationEndListener implements Animation.AnimationListener {
    final MaterialHeader header;
    final RunOnceTask callback;

    AnimationEndListener(MaterialHeader header, RunOnceTask callback) {
        this.header = header;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end event reaches the callback, through its finish method.
        callback.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
