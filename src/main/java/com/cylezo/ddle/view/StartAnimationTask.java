/*
 * RunOnceTask whose run starts the header's fade animation on the header view.
 */
package com.cylezo.ddle.view;

import com.cylezo.ddle.util.RunOnceTask;

class StartAnimationTask extends RunOnceTask {
    final MaterialHeader header;

    StartAnimationTask(MaterialHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        header.startAnimation(header.fadeAnimation);
    }
}
