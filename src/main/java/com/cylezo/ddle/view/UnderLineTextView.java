/*
 * TextView that draws a red line under its text after the normal drawing. The line's height comes
 * from the font metrics of a paint sized like the text.
 */
package com.cylezo.ddle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cylezo.ddle.util.Logger;
import ren.android.ddle.R;

/**
 * @desc :  带有下划线的textview
 * @file: UnderLineTextView
 */

public class UnderLineTextView extends TextView {
    private Paint paint ;
    private String text="";
    public UnderLineTextView(Context context, AttributeSet attrs){
        super(context,attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.red));
        paint.setTextSize(getTextSize());
        text = getText().toString();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = this.getMeasuredHeight() ;
        Paint.FontMetrics metrics = paint.getFontMetrics() ;
        // Centres the text box: height/2 (integer division) minus descent plus half the
        // top-to-bottom span; height 100, descent 5, span 30 give 60.
        float baseLine = height / 2 - (metrics.descent) + (metrics.bottom - metrics.top) / 2 ;
        Logger.warn(" metrics.descent",metrics.descent+"");
        baseLine = baseLine+5;
        // The line starts at the left padding and spans the measured width.
        canvas.drawLine(this.getPaddingLeft(), baseLine, this.getMeasuredWidth() + this.getPaddingLeft()
                , baseLine, paint);
        Logger.warn(" getPaddingLeft",this.getPaddingLeft()+"");
        }
}
