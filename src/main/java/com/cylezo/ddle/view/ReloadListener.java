package com.cylezo.ddle.view;

/**
 * Called by {@link DragLayout} when its second page is pulled into view.
 */
public interface ReloadListener {
    void onReload();
}
