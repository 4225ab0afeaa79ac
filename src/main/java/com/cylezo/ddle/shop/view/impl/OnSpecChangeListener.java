package com.cylezo.ddle.shop.view.impl;

public interface OnSpecChangeListener {

    /**
     * Carries the image URL of the spec that changed.
     */
    void onSpecChanged(String imageUrl);

}
