/*
 * Turns gestures on a HorizontalListView into list actions. Down and fling go back to the list
 * view's own handlers. Scrolls add the horizontal distance to its scrollOffset under the view's
 * lock and request a layout, which applies the offset. Taps and long presses find the touched
 * child by its screen rectangle and report it, with its adapter position and id, to whichever item
 * listeners are set.
 */
package com.cylezo.ddle.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalListGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized (listView) {
            // distanceX is the previous x minus the current x, so dragging the finger left
            // increases the offset.
            listView.scrollOffset += (int) distanceX;
        }
        listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View currentChild = listView.getChildAt(i);
            if (isViewTouched(e, currentChild)) {
                if (listView.onItemClickListener != null) {
                    // The adapter position is firstPosition + 1 + child index, so with
                    // firstPosition 4, child 2 maps to position 7.
                    listView.onItemClickListener.onItemClick(listView, currentChild, listView.firstPosition + 1 + i,
                            listView.adapter.getItemId(listView.firstPosition + 1 + i));
                }
                if (listView.onItemSelectedListener != null) {
                    listView.onItemSelectedListener.onItemSelected(listView, currentChild, listView.firstPosition
                                    + 1 + i, listView.adapter.getItemId(listView.firstPosition + 1 + i)
                    );
                }
                // Stops at the first hit, so one tap reports at most one child.
                break;
            }
        }
        // The tap counts as consumed even when no child was hit.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View currentChild = listView.getChildAt(i);
            if (isViewTouched(e, currentChild)) {
                if (listView.onItemLongClickListener != null) {
                    listView.onItemLongClickListener.onItemLongClick(listView, currentChild, listView.firstPosition + 1
                            + i, listView.adapter.getItemId(i + (listView.firstPosition + 1)));
                }
                break;
            }
        }
    }

    /**
     * Uses raw screen coordinates for both the event and the child, so the test holds wherever the
     * list sits in its window.
     */
    private boolean isViewTouched(MotionEvent e, View view) {
        Rect viewRect = new Rect();
        int[] childPosition = new int[2];
        view.getLocationOnScreen(childPosition);
        int left = childPosition[0];
        int right = left + view.getWidth();
        int top = childPosition[1];
        int bottom = top + view.getHeight();
        viewRect.set(left, top, right, bottom);
        return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
    }
}
