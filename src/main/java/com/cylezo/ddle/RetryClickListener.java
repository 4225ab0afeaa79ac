/*
 * Retry click listener for a fragment's no-network overlay. It restarts the host activity when a
 * network is available.
 */
package com.cylezo.ddle;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    RetryClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.restartActivity();
    }
}
