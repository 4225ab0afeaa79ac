/*
 * Callback interface with a single method reporting changed bounds.
 */
package com.cylezo.ddle.view;

abstract public interface BoundsListener {
    public void onBoundsChanged(int l, int t, int r, int b);
}
