/*
 * Settings-style row inflated from a layout with left and right images and texts and a bottom
 * line, configured from XML attributes and public setters. Heights go to innerLayout, while the
 * background goes to the outer contentLayout. Images read from indices 3 and 8 can be overwritten
 * when indices 2 and 7 are set.
 */
package com.cylezo.ddle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylezo.ddle.util.Logger;

import ren.android.ddle.R;
import ren.android.ddle.StyleAttrs;

/**
 * 通用item
 */
public class DdleGeneralItem extends FrameLayout {
    private Context context;
    private View rootView;
    private LinearLayout contentLayout;
    private LinearLayout innerLayout;
    private TextView leftText;
    private ImageView leftImg;
    private TextView rightText;
    private ImageView rightImg;
    private View bottomLine;

    public DdleGeneralItem(Context context) {
        this(context, null);
    }

    public DdleGeneralItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must come before readAttributes, because it sets the context field that
     * readAttributes uses and finds the views every setter touches.
     */
    public DdleGeneralItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Values are read by index from StyleAttrs.Ddleitem. A missing visibility defaults to
        // View.VISIBLE and a missing image to R.color.transparent.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleAttrs.Ddleitem);
        setLeftTextVisibility(ta.getInt(6, View.VISIBLE));
        setRightTextVisibility(ta.getInt(11, View.VISIBLE));
        setLeftText(ta.getString(5));
        setRightText(ta.getString(10));
        setLeftImgVisibility(ta.getInt(4, View.VISIBLE));
        setRightImgVisibility(ta.getInt(9, View.VISIBLE));
		Logger.error("imgsrc", "3");
		setLeftImgSrc(
				ta.getResourceId(3, R.color.transparent));
		setRightImgSrc(
				ta.getResourceId(8, R.color.transparent));
		// Runs only when the attribute is present. The background setters call setImageResource on
		// the same views, so a value here replaces the image set from index 3, or from index 8 on
		// the right side.
		if (ta.hasValue(2)) {
			setLeftImgBackground(ta.getResourceId(2,
                    R.color.transparent));
		}
        if (ta.hasValue(7)) {
            setRightImgBackground(ta.getResourceId(7,
                    R.color.transparent));
        }
        setBottomLineVisibility(ta.getInt(0,
                View.VISIBLE));
        // Must run before ta.recycle(), since it reads index 1 from the same array.
        setLayoutHeight(ta);
        ta.recycle();
    }

    private void initViews(Context context) {
        // The field is assigned here rather than in the constructor, so it is null until initViews
        // has run.
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.ddle_general_item, this);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_layout);
        innerLayout = (LinearLayout) rootView.findViewById(R.id.lin_layout);
        leftImg = (ImageView) rootView.findViewById(R.id.iv_left);
        rightImg = (ImageView) rootView.findViewById(R.id.iv_right);
        rightText = (TextView) rootView.findViewById(R.id.tv_right);
        leftText = (TextView) rootView.findViewById(R.id.tv_left);
        bottomLine = rootView.findViewById(R.id.v_bottomline);
    }

    /**
     * 设置layout_height大小，采用attr的属性
     * 
     * @param ta
     */
    private void setLayoutHeight(TypedArray ta) {
        ViewGroup.LayoutParams params = innerLayout.getLayoutParams();
        // Pixel size at index 1, falling back to the height from the inflated layout when the
        // attribute is missing.
        params.height = ta.getDimensionPixelSize(1, params.height);
        innerLayout.setLayoutParams(params);
    }

    /**
     * 设置layout_height大小
     */
    public void setLayoutHeight(int layoutHeight) {
        // The height is in pixels and goes to innerLayout; setLayoutParams triggers a new layout.
        ViewGroup.LayoutParams params = innerLayout.getLayoutParams();
        params.height = layoutHeight;
        innerLayout.setLayoutParams(params);
    }

    /**
     * 设置整个背景色
     * 
     * @param id
     */
    public void setLayoutBackgourd(int id) {
        // Sets the background of contentLayout, the outer layout, not of this FrameLayout.
        contentLayout.setBackgroundResource(id);
    }

    /**
     * 设置左标题
     */
    public void setLeftText(String content) {
        leftText.setText(content);
    }

    public void setRightText(String content) {
        rightText.setText(content);
    }

    public void setLeftTextVisibility(int visibility) {
        leftText.setVisibility(visibility);
    }

    public void setRightTextVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }

    public void setLeftImgVisibility(int visibility) {
        leftImg.setVisibility(visibility);
    }

    public void setRightImgVisibility(int visibility) {
        rightImg.setVisibility(visibility);
    }

    public void setBottomLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
    }

    public void setLeftImgSrc(int id) {
        leftImg.setImageResource(id);
    }

    public void setRightImgSrc(int id) {
        rightImg.setImageResource(id);
    }

    private void setRightImgBackground(int id) {
        rightImg.setImageResource(id);
    }

    private void setLeftImgBackground(int id) {
        leftImg.setImageResource(id);
    }

}
