package com.cylezo.ddle.shop.view.impl;

public interface OnSpecChangeListener {

    /**
     * Carries the spec id of the spec that changed.
     */
    void onSpecChanged(String specId);

}
