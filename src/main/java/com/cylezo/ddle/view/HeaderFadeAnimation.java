/*
 * Fades the header's indicator out: each frame sets alphaFactor to one minus progress and redraws
 * the header.
 */
package com.cylezo.ddle.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class HeaderFadeAnimation extends Animation {
    final MaterialHeader header;

    HeaderFadeAnimation(MaterialHeader header) {
        this.header = header;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        header.alphaFactor = 1 - interpolatedTime;
        // Scales the factor to the 0–255 alpha range; at time 0.25 the factor is 0.75, giving
        // alpha 191.
        header.indicator.setAlpha((int) (header.alphaFactor * 255));
        header.invalidate();
    }
}
