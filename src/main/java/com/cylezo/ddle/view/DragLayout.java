package com.cylezo.ddle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two full-height pages stacked vertically (its first two children). Pulling up at the end of the
 * first page brings in the second (and tells the {@link ReloadListener}); pulling down at the top
 * of the second page goes back.
 */
public class DragLayout extends ViewGroup {

    private View firstPage;
    private View secondPage;
    private ReloadListener nextPageListener;
    /** How far the pages are moved up: 0 = first page, height = second page. */
    private int offset;
    private boolean onSecondPage;
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
    }

    public void setNextPageListener(ReloadListener listener) {
        this.nextPageListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        firstPage = getChildAt(0);
        secondPage = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        if (onSecondPage && scroller.isFinished() && !dragging) {
            offset = height;
        }
        if (firstPage != null) {
            firstPage.layout(0, -offset, r - l, height - offset);
        }
        if (secondPage != null) {
            secondPage.layout(0, height - offset, r - l, 2 * height - offset);
        }
    }

    /** Whether view or one of its descendants can still scroll in direction (1 = down, -1 = up). */
    private boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (firstPage == null || secondPage == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    if (!onSecondPage && dy < 0 && !canScroll(firstPage, 1)) {
                        dragging = true;
                    } else if (onSecondPage && dy > 0 && !canScroll(secondPage, -1)) {
                        dragging = true;
                    }
                    if (dragging) {
                        lastY = ev.getY();
                        scroller.forceFinished(true);
                    }
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    int dy = (int) (lastY - ev.getY());
                    lastY = ev.getY();
                    offset = Math.max(0, Math.min(getHeight(), offset + dy));
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float vy = velocityTracker.getYVelocity();
                    boolean toSecond;
                    if (Math.abs(vy) > minFlingVelocity) {
                        toSecond = vy < 0;
                    } else {
                        toSecond = onSecondPage ? offset > getHeight() * 3 / 4 : offset > getHeight() / 4;
                    }
                    settle(toSecond);
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
        }
        return true;
    }

    private void settle(boolean toSecond) {
        boolean changedToSecond = toSecond && !onSecondPage;
        onSecondPage = toSecond;
        int target = toSecond ? getHeight() : 0;
        scroller.startScroll(0, offset, 0, target - offset, 300);
        postInvalidateOnAnimation();
        if (changedToSecond && nextPageListener != null) {
            nextPageListener.onReload();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            requestLayout();
            postInvalidateOnAnimation();
        }
    }
}
