/*
 * Forwards a drawable's callback requests to an owner: invalidation, scheduling and unscheduling
 * each go to the owner's matching self method, whichever drawable made the request.
 */
package com.cylezo.ddle.view;

import android.graphics.drawable.Drawable;

class DrawableCallbackAdapter implements Drawable.Callback {
    final DrawableOwner owner;

    DrawableCallbackAdapter(DrawableOwner owner) {
        this.owner = owner;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        owner.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        owner.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        owner.unscheduleSelf(what);
    }
}
