/*
 * Top bar built from an inflated layout with left and right images and texts, a center text and a
 * bottom line. These are set from XML attributes and can be changed through public setters. The
 * constructor inflates before reading attributes, because every setter uses a child view found by
 * initViews. A tap on the left image finishes the hosting Activity.
 */
package com.cylezo.ddle.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylezo.ddle.util.Logger;

import ren.android.ddle.R;
import ren.android.ddle.StyleAttrs;

/**
 * 通用topbar
 */
public class DdleCommonTopBar extends FrameLayout implements View.OnClickListener {
    private View rootView;
    private Context context;
    private RelativeLayout contentLayout;
	private TextView leftText;
    private ImageView leftImg;
	private TextView rightText;
	private TextView centerText;
    private ImageView rightImg;
	private View bottomLine;

	public DdleCommonTopBar(Context context) {
        this(context, null);
    }

	public DdleCommonTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

	/**
	 * All constructors end here, so attrs may be null; readAttributes then falls back to its
	 * defaults for anything not otherwise set.
	 */
	public DdleCommonTopBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
        initViews(context);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
		// Values are read by index from the StyleAttrs.DdleTopBar array. A missing visibility
		// defaults to View.VISIBLE, a missing image to R.color.transparent and the bar background
		// to R.color.white.
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleAttrs.DdleTopBar);
		setLeftTextVisibility(ta.getInt(4, View.VISIBLE));
		setRightTextVisibility(
				ta.getInt(9, View.VISIBLE));
		setCenterTextVisibility(
				ta.getInt(12, View.VISIBLE));
        // ta.getString returns null for a missing text attribute, and that value is passed
        // straight to setText.
        setLeftText(ta.getString(3));
        setRightText(ta.getString(8));
		setCenterText(ta.getString(11));
        setLeftImgVisibility(ta.getInt(2, View.VISIBLE));
        setRightImgVisibility(ta.getInt(7, View.VISIBLE));
		Logger.error("imgsrc", "1");
		setLeftImgSrc(ta.getResourceId(1, R.color.transparent));
		setRightImgSrc(ta.getResourceId(6, R.color.transparent));
		setLeftImgBackground(ta.getResourceId(10, R.color.transparent));
        setRightImgBackground(ta.getResourceId(5, R.color.transparent));
        setBottomLineVisibility(
                ta.getInt(0, View.VISIBLE));
        setLayoutHeight(ta);
		setLayoutBackgourd(
				ta.getResourceId(13, R.color.white));
        // Only the left image gets this listener, so onClick only ever sees R.id.iv_left.
        leftImg.setOnClickListener(this);
        // Recycling must stay after the last read, including the one inside setLayoutHeight(ta).
        ta.recycle();
    }

    private void initViews(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.ddle_common_top_bar, this);
		centerText = (TextView) rootView.findViewById(R.id.tv_center);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_layout);
        leftImg = (ImageView) rootView.findViewById(R.id.iv_left);
        rightImg = (ImageView) rootView.findViewById(R.id.iv_right);
        leftText = (TextView) rootView.findViewById(R.id.tv_left);
        rightText = (TextView) rootView.findViewById(R.id.tv_right);
        bottomLine = rootView.findViewById(R.id.v_bottomline);
    }

    /**
     * 设置layout_height大小，采用attr的属性
     * 
     * @param ta
     */
    private void setLayoutHeight(TypedArray ta) {
        // Reads the height at index 14 in pixels and keeps the height from the inflated layout
        // when the attribute is missing. It changes contentLayout, not this FrameLayout.
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        params.height = ta.getDimensionPixelSize(14, params.height);
        contentLayout.setLayoutParams(params);
    }

    /**
     * 设置layout_height大小
     */
    public void setLayoutHeight(int layoutHeight) {
        // The height is in pixels and applies to contentLayout; setLayoutParams asks for a new
        // layout pass.
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        params.height = layoutHeight;
        contentLayout.setLayoutParams(params);
    }

    /**
     * 设置整个大头部背景色
     * 
     * @param id
     */
    public void setLayoutBackgourd(int id) {
        // Sets the background of contentLayout, not of this FrameLayout itself.
        contentLayout.setBackgroundResource(id);
    }

    /**
     * 设置左标题
     */
    public void setLeftText(String content) {
        leftText.setText(content);
    }

	/**
	 * 设置右标题
	 */
	public void setRightText(String content) {
		rightText.setText(content);
	}

	/**
	 * 设置中间标题
	 */
	public void setCenterText(String content) {
		centerText.setText(content);
	}

	/**
	 * 设置左标题可见与否
	 */
    public void setLeftTextVisibility(int visibility) {
        leftText.setVisibility(visibility);
    }

	/**
	 * 设置右标题可见与否
	 */
	public void setRightTextVisibility(int visibility) {
		rightText.setVisibility(visibility);
	}

	/**
	 * 设置中间标题可见与否
	 */
	public void setCenterTextVisibility(int visibility) {
		centerText.setVisibility(visibility);
	}

	/**
	 * 设置左图可见与否
	 */
    public void setLeftImgVisibility(int visibility) {
        leftImg.setVisibility(visibility);
    }

	/**
	 * 设置右图可见与否
	 */
	public void setRightImgVisibility(int visibility) {
        rightImg.setVisibility(visibility);
    }

	/**
	 * 设置底部线条可见与否
	 */
    public void setBottomLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
    }

	/**
	 * 设置左图src
	 */
    public void setLeftImgSrc(int id) {
        // Sets the image content, while setLeftImgBackground sets the view background, so both can
        // show at once.
        leftImg.setImageResource(id);
    }

	/**
	 * 设置右图src
	 */
	public void setRightImgSrc(int id) {
        rightImg.setImageResource(id);
    }

	/**
	 * 设置右图背景
	 */
	private void setRightImgBackground(int id) {
        rightImg.setBackgroundResource(id);
    }

	/**
	 * 设置左图背景
	 */
	private void setLeftImgBackground(int id) {
        leftImg.setBackgroundResource(id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_left:
            // If the view was created with a context that is not an Activity, the tap does
            // nothing.
            if (context != null && context instanceof Activity) {
                ((Activity) context).finish();
            }
            break;
        default:
            break;
        }
    }
}
