/*
 * Inflates a fixed layout holding a text and an image into this FrameLayout, then sets their text,
 * image and visibility from XML attributes. The constructor that takes attributes runs initViews
 * before readAttributes, because the setters use the child views that inflation finds.
 */
package com.cylezo.ddle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ren.android.ddle.R;
import ren.android.ddle.StyleAttrs;

/**
 * 通用grid
 */
public class CommonGridLayout extends FrameLayout {
    private Context context;
    private View rootView;
    private TextView leftText;
    private ImageView leftImg;
    private View bottomLine;

    public CommonGridLayout(Context context) {
        super(context);
    }

    public CommonGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
        readAttributes(attrs);
    }

    /**
     * Values are read by index from the StyleAttrs.Griditem array. A missing visibility defaults
     * to View.VISIBLE and a missing image to R.color.transparent, while ta.getString returns null
     * for missing text. The TypedArray must be recycled after the last read, so any new read goes
     * before ta.recycle().
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleAttrs.Griditem);
        setLeftTextVisibility(ta.getInt(3, View.VISIBLE));
        setLeftText(ta.getString(2));
        setLeftImgVisibility(ta.getInt(1, View.VISIBLE));
        setLeftImgBackground(ta.getResourceId(4, R.color.transparent));
        ta.recycle();
    }

    private void setLeftImgBackground(int id) {
        leftImg.setImageResource(id);
    }

    private void setLeftImgVisibility(int visibility) {
        leftImg.setVisibility(visibility);
    }

    private void setLeftText(String text) {
        leftText.setText(text);
    }

    private void setLeftTextVisibility(int visibility) {
        leftText.setVisibility(visibility);
    }

    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.common_grid, this);
        leftText = (TextView) rootView.findViewById(R.id.tv);
        leftImg = (ImageView) rootView.findViewById(R.id.img);
        bottomLine = rootView.findViewById(R.id.v_bottomline);
    }
}
