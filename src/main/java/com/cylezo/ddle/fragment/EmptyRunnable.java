/*
 * A Runnable whose run() returns at once without touching its fragment.
 */
package com.cylezo.ddle.fragment;

/** No-op runnable. */
class EmptyRunnable implements Runnable {

    private final FragmentOne fragment;

    EmptyRunnable(FragmentOne fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
    }
}
