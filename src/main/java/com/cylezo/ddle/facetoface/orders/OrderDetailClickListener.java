/*
 * Passes a debounced click to FaceOrderDetailActivity's no-argument onClick, so the clicked view
 * itself is not handed on. The base class holds back quick repeat clicks before doClick runs.
 */
package com.cylezo.ddle.facetoface.orders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailClickListener extends DebouncingOnClickListener {
    final FaceOrderDetailActivity$$ViewBinder binder;
    final FaceOrderDetailActivity activity;

    OrderDetailClickListener(FaceOrderDetailActivity$$ViewBinder binder, FaceOrderDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onClick();
    }
}
