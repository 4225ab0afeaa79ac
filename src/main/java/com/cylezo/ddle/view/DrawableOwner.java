package com.cylezo.ddle.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Material-style progress ring: a white disc with a coloured arc. While pulled the arc grows with
 * the pull; started, it spins and cycles through the colour scheme.
 */
class DrawableOwner extends Drawable implements Animatable {

    private static final long FRAME_MS = 16;
    private static final float SPIN_DEGREES_PER_MS = 0.36f;
    private static final long COLOR_MS = 1000;

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /** Invalidate/schedule requests of the spinning ring go back to this drawable. */
    private final Callback ringCallback = new DrawableCallbackAdapter(this);
    private final int size;
    private int[] colors = {Color.BLACK};
    private int alpha = 255;
    private float startTrim = 0;
    private float endTrim = 0;
    private float rotation = 0;
    private boolean running;
    private long startTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (running) {
                ringCallback.invalidateDrawable(DrawableOwner.this);
                ringCallback.scheduleDrawable(DrawableOwner.this, this, SystemClock.uptimeMillis() + FRAME_MS);
            }
        }
    };

    DrawableOwner(float density) {
        size = (int) (40 * density);
        discPaint.setColor(Color.WHITE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(3 * density);
    }

    void setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
        }
        invalidateSelf();
    }

    /** Arc from start to end, as fractions of the circle (pull feedback). */
    void setStartEndTrim(float start, float end) {
        startTrim = start;
        endTrim = end;
        invalidateSelf();
    }

    void setProgressRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        android.graphics.Rect b = getBounds();
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        float radius = Math.min(b.width(), b.height()) / 2f;
        discPaint.setAlpha(alpha);
        canvas.drawCircle(cx, cy, radius, discPaint);
        float inset = radius * 0.45f;
        arcBounds.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
        float start;
        float sweep;
        int color;
        if (running) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            start = (elapsed * SPIN_DEGREES_PER_MS) % 360;
            sweep = 270;
            color = colors[(int) ((elapsed / COLOR_MS) % colors.length)];
        } else {
            start = (startTrim + rotation) * 360 - 90;
            sweep = (endTrim - startTrim) * 360;
            color = colors[0];
        }
        arcPaint.setColor(color);
        arcPaint.setAlpha(alpha);
        if (sweep != 0) {
            canvas.drawArc(arcBounds, start, sweep, false, arcPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        arcPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            frame.run();
        }
    }

    @Override
    public void stop() {
        running = false;
        ringCallback.unscheduleDrawable(this, frame);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
