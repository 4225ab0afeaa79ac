/*
 * Posted task that tells the watcher's listener the keyboard is hidden, or does nothing if no
 * listener is set.
 */
package com.cylezo.ddle.view;

class KeyboardHideRunnable implements Runnable {
    final KeyboardLayoutListener parent;

    KeyboardHideRunnable(KeyboardLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.watcher.listener != null) {
            parent.watcher.listener.onKeyboardHidden();
        }
    }
}
