/*
 * View that draws an X: two diagonal lines between opposite corners of its last size, shifted
 * right by the left padding, using a 2-pixel black antialiased stroke. onSizeChanged captures the
 * size and padding that onDraw reads, and nothing is drawn until both dimensions are nonzero.
 */
package com.cylezo.ddle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.cylezo.ddle.util.Logger;

public class XMarkView extends View{
	
	public XMarkView(Context context) {
		this(context, null);
	}
	public XMarkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The paint is set up in this constructor, which the context-only constructor also runs.
		paint=new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor("#000000"));
		
		// Reads the default display's density into the density field.
		WindowManager window=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm=new DisplayMetrics();
		window.getDefaultDisplay().getMetrics(dm);
		density=dm.density;					
	}
	
	Paint paint;
	private int viewWidth;
	private int viewHeight;
	private int paddingLeft;
	private int paddingRight;
	float density;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Logger.error("draw", viewWidth+" mWidth,"+viewHeight+" mHeight");
		if(viewWidth!=0 & viewHeight!=0){
			canvas.save();
			// Each array is one segment: top-left to bottom-right, then top-right to bottom-left,
			// both offset by paddingLeft.
			float[] line1=new float[]{0+paddingLeft,0,viewWidth+paddingLeft,viewHeight};
			float[] line2=new float[]{viewWidth+paddingLeft,0,0+paddingLeft,viewHeight};
			canvas.drawLines(line1, 0, 4, paint);
			canvas.drawLines(line2, 0, 4, paint);
			canvas.restore();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Width is the spec size plus horizontal padding, so a 100 spec with 8 and 8 padding
		// measures 116; height is the spec size unchanged.
		int width=MeasureSpec.getSize(widthMeasureSpec)+getPaddingLeft()+getPaddingRight();
		int height=MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth=w;
		viewHeight=h;
		
		// Padding is cached here, so a later padding change shows only after the next size change.
		paddingLeft=getPaddingLeft();
		paddingRight=getPaddingRight();
		
		
	}

}
