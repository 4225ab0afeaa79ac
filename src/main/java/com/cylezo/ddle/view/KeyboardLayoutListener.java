/*
 * Detects the soft keyboard by comparing the content view's height on each global layout with the
 * first nonzero height seen.
 */
package com.cylezo.ddle.view;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardWatcher watcher;
    int initialHeight;
    private boolean keyboardShown;
    private boolean notified;

    KeyboardLayoutListener(KeyboardWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onGlobalLayout() {
        // A zero height leaves the baseline unset, so recording is retried on the next pass.
        if (initialHeight == 0)
            initialHeight = watcher.contentView.getHeight();
        else {
            // A shorter view means the keyboard is up; baseline 1800 and height 1100 report 700.
            if (initialHeight > watcher.contentView.getHeight()) {
                if (watcher.listener != null && (!keyboardShown || !notified)) {
                    notified = true;
                    watcher.listener.onKeyboardShown(initialHeight - watcher.contentView.getHeight());
                }
            } else if (!keyboardShown || notified) {
                // Clearing notified lets the next shrink report again; the hide is posted rather
                // than called directly.
                notified = false;
                watcher.contentView.post(new KeyboardHideRunnable(this));
            }
            keyboardShown = true;
        }
    }
}
