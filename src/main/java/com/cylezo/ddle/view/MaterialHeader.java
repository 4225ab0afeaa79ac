package com.cylezo.ddle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

/**
 * Pull-to-refresh header with a material progress ring; it fades out when a refresh completes,
 * before the {@link PtrFrameLayout} closes it.
 */
public class MaterialHeader extends View implements PtrFrameLayout.PtrUIHandler {

    DrawableOwner indicator;
    /** Scale and opacity of the ring (1 = full). */
    float alphaFactor = 1f;
    Animation fadeAnimation = new HeaderFadeAnimation(this);
    private PtrFrameLayout ptrFrameLayout;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        indicator = new DrawableOwner(getResources().getDisplayMetrics().density);
        indicator.setCallback(this);
    }

    public void setPtrFrameLayout(PtrFrameLayout layout) {
        StartAnimationTask hook = new StartAnimationTask(this);
        fadeAnimation.setDuration(200);
        fadeAnimation.setAnimationListener(new AnimationEndListener(this, hook));
        ptrFrameLayout = layout;
        ptrFrameLayout.setRefreshCompleteHook(hook);
    }

    public void setColorSchemeColors(int[] colors) {
        indicator.setColorSchemeColors(colors);
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        if (drawable == indicator) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = indicator.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int size = indicator.getIntrinsicHeight();
        indicator.setBounds(0, 0, size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        int size = indicator.getIntrinsicHeight();
        float x = (getMeasuredWidth() - size) / 2f;
        float y = getPaddingTop();
        canvas.translate(x, y);
        canvas.scale(alphaFactor, alphaFactor, size / 2f, size / 2f);
        indicator.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        alphaFactor = 1f;
        indicator.stop();
        indicator.setAlpha(255);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        indicator.setAlpha(255);
        indicator.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        indicator.stop();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, float percent) {
        if (status == PtrFrameLayout.STATUS_PREPARE) {
            float p = Math.min(1f, percent);
            indicator.setAlpha((int) (255 * p));
            indicator.setStartEndTrim(0, Math.min(0.8f, p * 0.8f));
            indicator.setProgressRotation(percent * 0.5f);
        }
        invalidate();
    }
}
