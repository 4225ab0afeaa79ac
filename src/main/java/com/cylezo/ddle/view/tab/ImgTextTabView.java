/*
 * A single tab cell: a vertical LinearLayout that stacks an image, a label or both according to a
 * mode number, reports clicks as its index and recolors itself when selected. The full constructor
 * stores colors, index, mode, image and text, then builds children through addChildViews.
 * createImageView and createTextView read the stored mode and index, and keep the last view they
 * made in imageView and textView, which applySelection later recolors.
 */
package com.cylezo.ddle.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImgTextTabView extends LinearLayout implements View.OnClickListener{
	/**
	 * These hold the most recently created children; applySelection touches only these and skips a
	 * kind of child the mode never built.
	 */
	TextView textView;
	ImageView imageView;
	private int normalTextColor;
	private int selectedTextColor;
	private int normalBackground;
	private int selectedBackground;

	private TabClickListener clickListener;
	private int index;
	private int imageRes = 0;
	private String text = "";
	private int mode;

	public ImgTextTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * These two constructors leave index, colors, mode and listener unset and add no children, so
	 * the cell stays empty.
	 */
	public ImgTextTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImgTextTabView(Context context, int imgResId, String text, int mode,
			int index, float imageSize, int selectTextColor,
			int normalTextColor, float textSize, int selectBackground,
			int normalBackground) {
		super(context);
		
		this.normalTextColor = normalTextColor;
		this.selectedTextColor = selectTextColor;

		this.normalBackground = normalBackground;
		this.selectedBackground = selectBackground;

		this.index = index;
		// mode must be stored before addChildViews runs, because createTextView reads this field
		// rather than its parameter.
		this.mode = mode;
		
		this.imageRes = imgResId;
		this.text = text;
		

		// The cell and each child carry the index as their tag and share this listener, so a tap
		// anywhere in the cell yields the same index.
		this.setOnClickListener(this);
		this.setTag(index);
		
		this.setOrientation(LinearLayout.VERTICAL);
		// FILL_PARENT with weight 1 lets sibling cells share the parent's space by weight.
		LayoutParams params = new LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, 1.0f);
		this.setLayoutParams(params);
		this.setGravity(Gravity.CENTER);
		
		// Children start in the normal text color; selected colors come only through
		// applySelection.
		addChildViews(this, mode, imageSize, normalTextColor, textSize);
	}
	

	public void addChildViews(LinearLayout linear, int mode, float imgSize,
			int textColor, float textSize) {
		
		// mode decides which child views are added and in which order
		switch (mode) {

		// Modes 0 and 1 both put the image above the text; a mode outside 0, 1, 2, 3 and 5 adds no
		// child.
		case 0:
		case 1:
			linear.addView(createImageView(imageRes, imgSize));
			linear.addView(createTextView(text, textColor, textSize));
			break;
		case 2:
			linear.addView(createTextView(text, textColor, textSize));
			linear.addView(createImageView(imageRes, imgSize));
			break;
		case 3:
			// no image
			linear.addView(createTextView(text, textColor, textSize));
			break;
		
		case 5:
			// no text
			linear.addView(createImageView(imageRes, imgSize));
			break;
		}
	}
	
	
	public TextView createTextView(String text, int color, float textSize) {

		// In mode 3 the label is the only child, so it fills the cell with weight 1; otherwise it
		// wraps its text with a 5 pixel top margin.
		if (mode == 3) {
			textView = new TextView(getContext());
			textView.setOnClickListener(this);
			textView.setTag(index);

			textView.setGravity(Gravity.CENTER);
			LayoutParams params = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f);
			textView.setLayoutParams(params);
			textView.setText(text);
			textView.setTextColor(color);
			textView.setTextSize(textSize);
		} else {
			textView = new TextView(getContext());
			textView.setOnClickListener(this);
			textView.setTag(index);

			textView.setGravity(Gravity.CENTER);
			LayoutParams params = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 5, 0, 0);
			textView.setLayoutParams(params);
			textView.setText(text);
			textView.setTextColor(color);
			textView.setTextSize(textSize);
		}

		return textView;
	}

	public ImageView createImageView(int res, float imgSize) {
		imageView = new ImageView(getContext());

		imageView.setOnClickListener(this);
		imageView.setTag(index);

		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The 10 pixel top margin is set first; width and height then replace the wrap sizes with
		// imgSize truncated to int, so 80.7 gives an 80 by 80 square.
		params.setMargins(0, 10, 0, 0);
		Log.e("imageSize", imgSize+" ");
		params.width = (int) imgSize;
		params.height = (int) imgSize;
		imageView.setLayoutParams(params);
		// The picture is applied as the background so it stretches to that square; res 0 leaves no
		// background.
		imageView.setBackgroundResource(res);
		return imageView;
	}

	public void setImgTextClickListener(TabClickListener tabClickListener) {
		this.clickListener = tabClickListener;
	}

	@Override
	public void onClick(View v) {
		// The tag is cast to Integer and unboxed, so it must hold the index set in the full
		// constructor.
		if (clickListener != null)
			clickListener.onTabClick((Integer) v.getTag());
	}
	
	/**
	 * The image state goes through setSelected, so a selector drawable can show the selected look;
	 * text and background switch between the stored color pairs.
	 */
	public void applySelection(boolean selected) {
		if (imageView != null)
		   imageView.setSelected(selected);
		if (textView != null)
		   textView.setTextColor(selected ? selectedTextColor : normalTextColor);
		this.setBackgroundColor(selected ? selectedBackground : normalBackground);
	}

}
