/*
 * Runnable that asks the HorizontalListView for a new layout, so the request can be deferred by
 * posting it.
 */
package com.cylezo.ddle.view;

class LayoutRequestRunnable implements Runnable {
    final HorizontalListView listView;

    LayoutRequestRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
