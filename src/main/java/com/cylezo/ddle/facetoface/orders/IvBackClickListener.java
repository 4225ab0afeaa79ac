/*
 * Passes a debounced click on the back icon to the activity's onClick, handing over the view so
 * onClick can choose by its id; for this id the activity finishes.
 */
package com.cylezo.ddle.facetoface.orders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IvBackClickListener extends DebouncingOnClickListener {
    final FaceToFaceListActivity$$ViewBinder binder;
    final FaceToFaceListActivity activity;

    IvBackClickListener(FaceToFaceListActivity$$ViewBinder binder, FaceToFaceListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        this.activity.onClick(v);
    }
}
