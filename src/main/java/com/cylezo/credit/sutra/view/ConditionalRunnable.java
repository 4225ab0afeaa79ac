package com.cylezo.credit.sutra.view;

/**
 * pauseTask of HandwritingView: once the writer has paused after lifting the finger, the
 * strokes drawn so far are handed in.
 */
class ConditionalRunnable implements Runnable {
    final HandwritingView view;

    ConditionalRunnable(HandwritingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.strokeEnded) {
            view.submitPoints();
        }
    }
}
