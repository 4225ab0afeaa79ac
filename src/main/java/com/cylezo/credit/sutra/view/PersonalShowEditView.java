package com.cylezo.credit.sutra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that draws eight ruled horizontal lines behind its text.
 */
public class PersonalShowEditView extends EditText {
    private int canvasHeight = 0, canvasWidth = 0;
    private Paint linePaint = new Paint();

    public PersonalShowEditView(Context context, AttributeSet attrs) {
        super(context, attrs);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xe0e0e0e0); // ARGB
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The size is captured on the first draw only, so a later resize keeps the old line
        // spacing.
        if (canvasHeight == 0) {
            canvasHeight = canvas.getHeight();
        }

        if (canvasWidth == 0) {
            canvasWidth = canvas.getWidth();
        }

        int zpaddingLeft = 10;
        // For a height of 900, the first line is at 100 and the next ones follow every 112: 100,
        // 212, up to 884.
        int lineHeight = canvasHeight / 9;
        int startY = lineHeight;
        int baseY = canvasHeight / 8;
        for (int i = 0; i < 8; i++) {
            canvas.drawLine(zpaddingLeft, startY, canvasWidth - zpaddingLeft, startY, linePaint);
            startY += baseY;
        }

        // The lines are drawn before super, so the text paints over them.
        super.onDraw(canvas);
    }
}
