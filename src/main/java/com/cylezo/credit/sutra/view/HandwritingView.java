package com.cylezo.credit.sutra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The bitmap holds the guide frame and committed ink, while path holds the live strokes. Each
 * touch point is also stored in dialog.strokes as a one-entry map, and a (0,0) map marks the start
 * of each stroke.
 */
class HandwritingView extends View {
    private Bitmap bitmap;
    private Canvas canvas;
    private Path path;
    private Paint paint, redPaint, strokePaint;
    private PathEffect dashEffect;

    private int viewHeight;
    private float lastX;
    private float lastY;

    private int bitmapWidth, bitmapHeight;

    final WritePadDialog dialog;

    /**
     * 获取当前View的图像
     *
     * @return Bitmap
     */
    public Bitmap snapshot() {
        // Returns null when nothing has been drawn since the last clear.
        Bitmap b = null;

        if (!path.isEmpty()) {

            // The guide paints turn transparent so the frame stays out of the image. They remain
            // transparent until clearCanvas sets them back to red.
            redPaint.setColor(Color.TRANSPARENT);
            redPaint.setStrokeWidth(2);

            strokePaint.setColor(Color.TRANSPARENT);
            strokePaint.setStrokeWidth(2);

            // 画线
            drawGuideLines();

            // Matches the backing bitmap: full dialog width by 80% of its height, so 600 x 660
            // gives 600 x 528.
            Bitmap result = Bitmap.createBitmap(dialog.params.width, (int) (dialog.params.height * 0.8), Bitmap.Config.ARGB_4444);
            Canvas cv = new Canvas(result);
            cv.drawColor(Color.TRANSPARENT);

            // (0,0) 标记一笔的开始
            int lastKey = -99;
            for (int i = 0; i < dialog.strokes.size(); i++) {
                for (Map.Entry<Float, Float> entry : ((HashMap<Float, Float>) dialog.strokes.get(i)).entrySet()) {
                    // Touch points are clamped to at least 20, so only markers carry a 0
                    // coordinate.
                    if (entry.getKey() != 0f && entry.getValue() != 0f) {
                        if (lastKey + 1 == i) {
                            path.moveTo(entry.getKey(), entry.getValue());
                            lastKey = -99;
                        } else {
                            path.lineTo(entry.getKey(), entry.getValue());
                        }
                    } else {
                        lastKey = i;
                    }

                }
            }
            cv.drawPath(path, paint);
            Matrix m = new Matrix();
            m.postScale(1f, 1f);
            // A scale of 1 keeps the size unchanged. b is a separate bitmap, so result can be
            // recycled.
            b = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), m, true);
            result.recycle();
        }
        return b;
    }

    public HandwritingView(WritePadDialog panelDialog, Context context) {
        super(context);
        dialog = panelDialog;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth is 0 before the first layout, so the panel size may stay 0 here. onDraw tries
        // again.
        if (dialog.panelWidth == 0) {
            dialog.panelWidth = dialog.canvasView.getWidth();
            dialog.panelHeight = dialog.canvasView.getHeight();
        }

        // Runs on every measure and replaces paint, path and bitmap, so a re-measure discards what
        // was drawn.
        initCanvas();
    }

    private void initCanvas() {
        // 宽按, 最小X的坐标
        dialog.minX = 20;
        // 高按, 最小Y的坐标
        dialog.minY = 20;
        // 有宽用宽
        if (this.getWidth() <= 0) {
            // With no width yet, the right bound is dialog.size minus 95. Otherwise it is a 20 px
            // inset, so a width of 600 gives maxX 580.
            dialog.maxX = dialog.size - 95;
        } else {
            // dialog.size takes the view width here, and the maxY fallback below also uses it.
            dialog.size = this.getWidth();
            dialog.maxX = dialog.size - 20;
        }
        // 最小Y坐标
        dialog.topY = dialog.minY;

        dialog.leftX = 20;
        // 有高用高
        if (this.getHeight() <= 0) {
            dialog.maxY = dialog.size - 95;
        } else {
            viewHeight = this.getHeight();
            dialog.maxY = viewHeight - 20;
        }

        dialog.rightX = dialog.maxX;
        dialog.bottomY = dialog.maxY;

        paint = new Paint();
        // 平滑性
        paint.setAntiAlias(true);
        int size = AppHelper.getDefaultPrefs().getInt("font_size");
        // A font_size preference of 0 or 1 falls back to a 30 px stroke.
        size = size > 1 ? size : 30;
        // 勾画笔触宽度
        paint.setStrokeWidth(size);
        // 描边样式
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        path = new Path();

        // Sized from the dialog params rather than the view. onSizeChanged enlarges it when the
        // view is bigger.
        bitmap = Bitmap.createBitmap(dialog.params.width, (int) (dialog.params.height * 0.8), Bitmap.Config.ARGB_4444);
        canvas = new Canvas(bitmap);

        canvas.drawColor(Color.TRANSPARENT);// 设置背景为透明

        // 初始化红色画笔和红色虚线画笔
        redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redPaint.setStrokeWidth(1f);
        redPaint.setColor(Color.RED);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The dash is 5 px on and 5 px off, starting at phase 1.
        dashEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        strokePaint.setStrokeWidth(1f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.RED);
        strokePaint.setPathEffect(dashEffect);
        // 开始画线
        drawGuideLines();
    }

    /**
     * Draws a solid red box from (minX, minY) to (maxX, maxY), then dashed diagonals and centre
     * lines. Bounds of 20..580 put the vertical centre line at x 300.
     */
    private void drawGuideLines() {
        // 绘制边框
        canvas.drawLine(dialog.minX, dialog.minY, dialog.maxX, dialog.topY, redPaint);
        canvas.drawLine(dialog.minX, dialog.minY, dialog.leftX, dialog.maxY, redPaint);
        canvas.drawLine(dialog.maxX, dialog.topY, dialog.rightX, dialog.bottomY, redPaint);
        canvas.drawLine(dialog.rightX, dialog.bottomY, dialog.leftX, dialog.maxY, redPaint);
        canvas.drawLine(dialog.minX, dialog.minY, dialog.rightX, dialog.bottomY, strokePaint);
        canvas.drawLine(dialog.maxX, dialog.topY, dialog.leftX, dialog.maxY, strokePaint);
        canvas.drawLine(dialog.minX, (dialog.maxY - dialog.minY) / 2f + dialog.minY, dialog.maxX, (dialog.bottomY - dialog.topY) / 2f + dialog.topY, strokePaint);
        canvas.drawLine((dialog.maxX - dialog.minX) / 2f + dialog.minX, dialog.minY, (dialog.rightX - dialog.leftX) / 2f + dialog.leftX, dialog.maxY, strokePaint);
    }

    public void clearCanvas() {
        Logger.debug("刷新界面", "刷新界面");

        // canvas is null until the first measure, so a clear before that does nothing.
        if (canvas == null) {
            return;
        }

        paint.setColor(Color.WHITE);
        canvas.drawPaint(paint);
        paint.setColor(Color.BLACK);

        // CLEAR mode leaves every pixel of the bitmap transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();

        // Restores the guide paints that snapshot made transparent.
        redPaint.setColor(Color.RED);
        redPaint.setStrokeWidth(1f);

        strokePaint.setColor(Color.RED);
        strokePaint.setStrokeWidth(1f);

        // 重新绘制
        drawGuideLines();

        // The live path is emptied. dialog.strokes is left as it is.
        path.reset();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Retries the panel size in case onMeasure ran before layout.
        if (dialog.panelWidth == 0) {
            dialog.panelWidth = dialog.canvasView.getWidth();
            dialog.panelHeight = dialog.canvasView.getHeight();
        }

        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);

        // 抬笔后延迟提交
        if (strokeEnded && dialog.strokes.size() != 0) {
            // After the finger lifts, with points recorded, each draw posts pauseTask after
            // dialog.delay ms. The next ACTION_DOWN removes it.
            dialog.handler.postDelayed(pauseTask, dialog.delay);
        }
    }

    // 提交数据
    final void submitPoints() {
        try {
            // Copying is needed because strokes is cleared right after onResult, which would
            // otherwise empty the handler's list.
            ArrayList tempStrokes = new ArrayList();
            // 这里注意,一定要把dialog.strokes的数据给temp
            tempStrokes.addAll(dialog.strokes);

            // The snapshot is null if the path is empty.
            dialog.source.onResult(dialog.canvasView.snapshot(), tempStrokes, dialog.panelWidth);
            dialog.strokes.clear();
            Logger.debug("坐标", dialog.strokes.size() + "个");
        } catch (Exception e) {
            // If onResult throws, the clear is skipped and the points stay for the next submit.
            e.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        if (bitmap != null)
            bitmapWidth = bitmap.getWidth();
        else
            bitmapWidth = 0;
        if (bitmap != null)
            bitmapHeight = bitmap.getHeight();
        else
            bitmapHeight = 0;

        // The bitmap only ever grows, and old content is copied to the top-left. A 600 x 528
        // bitmap in a 600 x 600 view becomes 600 x 600.
        if ((bitmapWidth < w || bitmapHeight < h)) {
            if (bitmapWidth < w)
                bitmapWidth = w;
            if (bitmapHeight < h)
                bitmapHeight = h;
            Bitmap newbitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
            Canvas newcanvas = new Canvas();
            newcanvas.setBitmap(newbitmap);
            if (bitmap != null)
                newcanvas.drawBitmap(bitmap, 0, 0, null);
            bitmap = newbitmap;
            canvas = newcanvas;
        }
    }

    public void cancelPendingSave() {
        // Clearing the flag and removing the posts means a stroke resumed within the delay is not
        // submitted early.
        strokeEnded = false;
        dialog.handler.removeCallbacks(pauseTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取X,Y坐标
        float x = event.getX();
        float y = event.getY();

        // Keeps every point inside the frame and away from 0, which keeps the (0,0) markers
        // unique.
        if (x < dialog.minX) {
            x = dialog.minX;
        } else if (x > dialog.maxX) {
            x = dialog.maxX;
        }
        if (y < dialog.minY) {
            y = dialog.minY;
        } else if (y > dialog.maxY) {
            y = dialog.maxY;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 当点击的时候移除预定的提交任务
                cancelPendingSave();

                lastX = x;
                lastY = y;

                // This marker entry tells snapshot that the next point starts a new stroke.
                HashMap zeroMap = new HashMap<Float, Float>();
                zeroMap.put(0f, 0f);
                dialog.strokes.add(zeroMap);

                path.moveTo(lastX, lastY);
                break;
            case MotionEvent.ACTION_UP:
                // 当拿开的时候,询问handler是否执行提交任务
                strokeEnded = true;

                // Commits the stroke to the bitmap. path is not reset, so onDraw still draws it on
                // top.
                canvas.drawPath(path, paint);
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point serves as the control point, smoothing the line between touch
                // samples.
                path.quadTo(lastX, lastY, x, y);
                lastX = x;
                lastY = y;
                break;
        }

        // Every event, including down and up, records its clamped point as its own one-entry map.
        dialog.pointMap = new HashMap<Float, Float>();
        dialog.pointMap.put(x, y);
        dialog.strokes.add(dialog.pointMap);
        this.invalidate();
        return true;
    }

    public void reset() {
    }

    /**
     * Posted by onDraw once strokeEnded is set, and removed by cancelPendingSave.
     */
    public Runnable pauseTask = new ConditionalRunnable(this);
    /**
     * Set true on ACTION_UP and cleared by cancelPendingSave on the next ACTION_DOWN.
     */
    public boolean strokeEnded = false;


}
