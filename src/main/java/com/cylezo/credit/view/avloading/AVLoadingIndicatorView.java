package com.cylezo.credit.view.avloading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator in the "BallGridPulse" style: a 3x3 grid of balls whose size and opacity
 * pulse one after another. It runs while attached and visible until stopLoading().
 */
public class AVLoadingIndicatorView extends View {
    private static final float[] DELAYS = {0.72f, 0.02f, 0.28f, 0.62f, 0.42f, 0.8f, 0.5f, 0.96f, 0.31f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;
    private boolean stopped;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!stopped) startLoading();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }

    public void startLoading() {
        stopped = false;
        if (animator != null) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                phase = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Ends the animation and hides the indicator. */
    public void stopLoading() {
        stopped = true;
        cancel();
        setVisibility(GONE);
    }

    private void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (45 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float radius = cell / 2f * 0.8f;
        int baseAlpha = paint.getAlpha();
        for (int i = 0; i < 9; i++) {
            float t = (phase + DELAYS[i]) % 1f;
            float pulse = 0.5f + 0.5f * (float) Math.abs(Math.cos(Math.PI * t));
            paint.setAlpha((int) (255 * pulse));
            canvas.drawCircle(cell * (i % 3) + cell / 2f, cell * (i / 3) + cell / 2f, radius * pulse, paint);
        }
        paint.setAlpha(baseAlpha);
    }
}
