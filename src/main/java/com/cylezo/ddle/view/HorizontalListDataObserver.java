/*
 * Keeps a HorizontalListView in step with its adapter, flagging changes or resetting it before
 * redrawing and re-laying out.
 */
package com.cylezo.ddle.view;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    public void onChanged() {
        // Locks on the list view, as the scroll handler does, when touching its shared state.
        synchronized (listView) {
            listView.dataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    public void onInvalidated() {
        // An invalidated data set clears the view instead of merely flagging it.
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
