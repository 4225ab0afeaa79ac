/*
 * A text view that shrinks its font one pixel at a time until the wrapped text fits its inner
 * height. The size set through setTextSize is kept as originalTextSize, and each text change
 * restores it so shrinking starts over. A fit runs after setText, and on layout when the bounds
 * changed or a text or size change set the dirty flag.
 */
package com.cylezo.ddle.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

public class SizeAdjustingTextView extends TextView {

	private boolean dirty = false;
	private float maxTextSize = 0;
	private float minTextSize = 0;
	private float lineSpacingMultiplier = 1.0f;
	private float lineSpacingExtra = 0.0f;
	private boolean addEllipsis = true;
	private float originalTextSize = 0.0f;

	public SizeAdjustingTextView(Context context) {
		this(context, null);
	}

	public SizeAdjustingTextView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SizeAdjustingTextView(final Context context, final AttributeSet attrs,
			final int styleAttributes) {
		super(context, attrs, styleAttributes);
		// Captured before any fit, so a later restore returns to the styled size.
		this.originalTextSize = getTextSize();
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start,
			final int lengthBefore, final int lengthAfter) {
		dirty = true;
		// Restoring the original size here lets a new text shrink from it again, so a shorter text
		// is not stuck at an earlier, smaller size.
		resetTextSize();
	}

	@Override
	public void setText(final CharSequence text, final BufferType type) {
		super.setText(text, type);
		// Before the first layout the width and height are 0, so refitText returns early and
		// onLayout does the fit instead.
		refitToView();
	}

	@Override
	protected void onSizeChanged(final int width, final int height,
			final int oldwidth, final int oldheight) {
		if (width != oldwidth || height != oldheight) {
			dirty = true;
		}
	}

	@Override
	public void setTextSize(final float size) {
		super.setTextSize(size);
		originalTextSize = getTextSize();
	}

	@Override
	public void setTextSize(final int unit, final float size) {
		super.setTextSize(unit, size);
		// applyTextSize calls super directly, so a fit leaves originalTextSize at the size set
		// here.
		originalTextSize = getTextSize();
	}

	@Override
	public void setLineSpacing(final float add, final float mult) {
		super.setLineSpacing(add, mult);
		lineSpacingMultiplier = mult;
		lineSpacingExtra = add;
	}

	public void setMaxTextSize(final float maxTextSize) {
		this.maxTextSize = maxTextSize;
		requestLayout();
		invalidate();
	}

	public float getMaxTextSize() {
		return maxTextSize;
	}

	public void setMinTextSize(final float minTextSize) {
		this.minTextSize = minTextSize;
		requestLayout();
		invalidate();
	}

	public float getMinTextSize() {
		return minTextSize;
	}

	public void setAddEllipsis(final boolean addEllipsis) {
		this.addEllipsis = addEllipsis;
	}

	public boolean getAddEllipsis() {
		return addEllipsis;
	}

	public void resetTextSize() {
		Log.e("resetTextSize:", "" + originalTextSize);
		if (originalTextSize > 0) {
			// Goes through super, so originalTextSize is not reassigned; maxTextSize follows the
			// restored size.
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
			maxTextSize = originalTextSize;
		}
	}

	@Override
	protected void onLayout(final boolean changed, final int left, final int top,
			final int right, final int bottom) {
		if (changed || dirty) {
			// Uses the bounds minus the compound padding, which also takes out room for any
			// drawables beside the text.
			refitText(right - left - getCompoundPaddingLeft()
					- getCompoundPaddingRight(),
					bottom - top
							- getCompoundPaddingBottom()
							- getCompoundPaddingTop());
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	public void refitToView() {
		final int bottom = getHeight() - getPaddingBottom();
		final int top = getPaddingTop();
		refitText(getWidth() - getPaddingLeft() - getPaddingRight(), bottom
				- top);
	}

	public void refitText(final int width, final int height) {
		final CharSequence text = getText();
		// Nothing is fitted for empty text, for a view with no inner area, or while the original
		// size is 0.
		if (text == null || text.length() == 0 || height <= 0 || width <= 0) {
			return;
		}
		if (originalTextSize == 0) { return; }
		final float newSize = findFittingTextSize(width, height, text);
		applyTextSize(newSize);
		dirty = false;
	}

	private void applyTextSize(final float size) {
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		// Reapplies the stored spacing after the size change; the override stores the same values
		// again.
		setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
	}

	// shrinks the size one pixel at a time until the text fits or the minimum is reached
	private float findFittingTextSize(final int width, final int height,
			final CharSequence text) {
		// Measures with a copy of the view's paint, so trial sizes leave the displayed text
		// untouched.
		final TextPaint paint = new TextPaint(getPaint());
		float textSize = paint.getTextSize();
		int textHeight = measureTextHeight(text, paint, width, textSize);
		while (textHeight > height && textSize > minTextSize) {
			// Clamped to minTextSize: starting from 14.5 with a minimum of 14, the next try is 14,
			// and the loop ends there whether or not the text fits.
			textSize = Math.max(textSize - 1, minTextSize);
			textHeight = measureTextHeight(text, paint, width, textSize);
		}
		return textSize;
	}

	private int measureTextHeight(final CharSequence text, final TextPaint paint,
			final int width, final float textSize) {
		paint.setTextSize(textSize);
		// Wraps the text at the given width with the view's line spacing; the final true adds font
		// padding to the measured height.
		final StaticLayout layout = new StaticLayout(text, paint, width,
				Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra,
				true);
		return layout.getHeight();
	}

}
