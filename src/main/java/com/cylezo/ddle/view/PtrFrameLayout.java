package com.cylezo.ddle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.cylezo.ddle.util.RefreshHandler;
import com.cylezo.ddle.util.RunOnceTask;

import java.util.ArrayList;

/**
 * Pull-to-refresh container: one content child (from the layout) and a header view set in code.
 * Pulling the content down past the header height starts a refresh ({@link RefreshHandler});
 * {@link #refreshComplete()} closes the header again.
 */
public class PtrFrameLayout extends ViewGroup {

    public static final byte STATUS_INIT = 1;
    public static final byte STATUS_PREPARE = 2;
    public static final byte STATUS_LOADING = 3;
    public static final byte STATUS_COMPLETE = 4;

    /** Views that follow the pull: position, start and end of the refresh. */
    public interface PtrUIHandler {
        void onUIReset(PtrFrameLayout frame);

        void onUIRefreshPrepare(PtrFrameLayout frame);

        void onUIRefreshBegin(PtrFrameLayout frame);

        void onUIRefreshComplete(PtrFrameLayout frame);

        /** percent: pulled distance / header height. */
        void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, float percent);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private static final float RESISTANCE = 1.7f;
    private static final float RATIO_TO_REFRESH = 1.2f;

    private View headerView;
    private View contentView;
    private RefreshHandler ptrHandler;
    private final ArrayList<PtrUIHandler> uiHandlers = new ArrayList<PtrUIHandler>();
    private RunOnceTask refreshCompleteHook;

    private int loadingMinTime = 500;
    private int durationToClose = 200;
    private int durationToCloseHeader = 1000;
    private boolean pinContent = false;
    private int offsetToKeepHeaderWhileLoading = -1;

    private byte status = STATUS_INIT;
    private int headerHeight;
    private int currentPos;
    private long loadingStartTime;
    private final int touchSlop;
    private float lastY;
    private float downY;
    private boolean dragging;
    private boolean underTouch;
    private final Scroller scroller;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        headerView = header;
        addView(header);
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (!uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void setPtrHandler(RefreshHandler handler) {
        ptrHandler = handler;
    }

    /** A step run when a refresh completes, before the header closes (see RunOnceTask). */
    public void setRefreshCompleteHook(RunOnceTask hook) {
        refreshCompleteHook = hook;
        hook.setFollowUp(new Runnable() {
            @Override
            public void run() {
                notifyRefreshCompleteAndClose();
            }
        });
    }

    public void setLoadingMinTime(int ms) {
        loadingMinTime = ms;
    }

    public void setDurationToClose(int ms) {
        durationToClose = ms;
    }

    public void setDurationToCloseHeader(int ms) {
        durationToCloseHeader = ms;
    }

    public void setPinContent(boolean pin) {
        pinContent = pin;
        requestLayout();
    }

    public void setOffsetToKeepHeaderWhileLoading(int offset) {
        offsetToKeepHeaderWhileLoading = offset;
    }

    public boolean isRefreshing() {
        return status == STATUS_LOADING;
    }

    /** Opens the header and starts a refresh as if the user had pulled. */
    public void autoRefresh(boolean atOnce) {
        if (status != STATUS_INIT) {
            return;
        }
        changeStatus(STATUS_PREPARE);
        for (PtrUIHandler h : uiHandlers) {
            h.onUIRefreshPrepare(this);
        }
        startRefresh();
        smoothMoveTo(keepPosition(), atOnce ? 0 : durationToClose);
    }

    /** The data is in: ends the refresh (after loadingMinTime at the earliest) and closes the header. */
    public void refreshComplete() {
        long wait = loadingMinTime - (System.currentTimeMillis() - loadingStartTime);
        if (wait <= 0) {
            performRefreshComplete();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    performRefreshComplete();
                }
            }, wait);
        }
    }

    private void performRefreshComplete() {
        if (status != STATUS_LOADING) {
            return;
        }
        changeStatus(STATUS_COMPLETE);
        if (refreshCompleteHook != null) {
            refreshCompleteHook.takeOver(null);
        } else {
            notifyRefreshCompleteAndClose();
        }
    }

    private void notifyRefreshCompleteAndClose() {
        for (PtrUIHandler h : uiHandlers) {
            h.onUIRefreshComplete(this);
        }
        if (!underTouch) {
            smoothMoveTo(0, durationToCloseHeader);
        }
    }

    private void startRefresh() {
        changeStatus(STATUS_LOADING);
        loadingStartTime = System.currentTimeMillis();
        for (PtrUIHandler h : uiHandlers) {
            h.onUIRefreshBegin(this);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private void changeStatus(byte s) {
        status = s;
    }

    private int keepPosition() {
        return offsetToKeepHeaderWhileLoading >= 0 ? offsetToKeepHeaderWhileLoading : headerHeight;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                contentView = child;
                break;
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (contentView == null && child != headerView && headerView != null) {
            contentView = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            headerHeight = headerView.getMeasuredHeight();
        }
        if (contentView != null) {
            LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
            int w = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - getPaddingLeft()
                    - getPaddingRight() - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY);
            int h = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop()
                    - getPaddingBottom() - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            contentView.measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (headerView != null) {
            LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
            int hl = left + lp.leftMargin;
            int ht = top + lp.topMargin + currentPos - headerHeight;
            headerView.layout(hl, ht, hl + headerView.getMeasuredWidth(), ht + headerView.getMeasuredHeight());
        }
        if (contentView != null) {
            LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin + (pinContent ? 0 : currentPos);
            contentView.layout(cl, ct, cl + contentView.getMeasuredWidth(), ct + contentView.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || contentView == null || headerView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                underTouch = true;
                dragging = false;
                downY = lastY = e.getY();
                scroller.forceFinished(true);
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - lastY;
                lastY = e.getY();
                if (!dragging) {
                    boolean down = e.getY() - downY > touchSlop;
                    boolean canPull = ptrHandler != null
                            && ptrHandler.checkCanDoRefresh(this, contentView, headerView);
                    if ((down && canPull && status == STATUS_INIT) || (currentPos > 0 && Math.abs(e.getY() - downY) > touchSlop)) {
                        dragging = true;
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    if (status == STATUS_INIT) {
                        changeStatus(STATUS_PREPARE);
                        for (PtrUIHandler h : uiHandlers) {
                            h.onUIRefreshPrepare(this);
                        }
                    }
                    movePos(Math.max(0, currentPos + (int) (dy / RESISTANCE)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                underTouch = false;
                if (dragging) {
                    dragging = false;
                    onRelease();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void onRelease() {
        if (status == STATUS_PREPARE) {
            if (currentPos >= headerHeight * RATIO_TO_REFRESH) {
                startRefresh();
                smoothMoveTo(keepPosition(), durationToClose);
            } else {
                smoothMoveTo(0, durationToClose);
            }
        } else if (status == STATUS_LOADING) {
            smoothMoveTo(keepPosition(), durationToClose);
        } else {
            smoothMoveTo(0, durationToCloseHeader);
        }
    }

    private void smoothMoveTo(int to, int duration) {
        scroller.forceFinished(true);
        if (duration <= 0) {
            movePos(to);
            return;
        }
        scroller.startScroll(0, currentPos, 0, to - currentPos, duration);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            movePos(scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private void movePos(int to) {
        if (to == currentPos) {
            if (to == 0) {
                tryReset();
            }
            return;
        }
        int delta = to - currentPos;
        currentPos = to;
        if (headerView != null) {
            headerView.offsetTopAndBottom(delta);
        }
        if (contentView != null && !pinContent) {
            contentView.offsetTopAndBottom(delta);
        }
        float percent = headerHeight == 0 ? 0 : currentPos * 1f / headerHeight;
        for (PtrUIHandler h : uiHandlers) {
            h.onUIPositionChange(this, underTouch, status, percent);
        }
        invalidate();
        if (currentPos == 0) {
            tryReset();
        }
    }

    private void tryReset() {
        if ((status == STATUS_COMPLETE || status == STATUS_PREPARE) && !underTouch) {
            changeStatus(STATUS_INIT);
            if (refreshCompleteHook != null) {
                refreshCompleteHook.reset();
            }
            for (PtrUIHandler h : uiHandlers) {
                h.onUIReset(this);
            }
        }
    }
}
