/*
 * Compound item view that inflates a left image and an upper and a lower text into itself, then
 * sets them from XML attributes. The three-argument constructor, which the attribute constructor
 * delegates to, inflates first so the child fields exist and only then reads attributes. The
 * context-only constructor does neither, leaving every child field null.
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

public class WsCommonItem extends FrameLayout {
    private View rootView;
    private ImageView leftImage;
    private TextView upText, downText;
    private Context context;

    public WsCommonItem(Context context) {
        super(context);
    }

    public WsCommonItem(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public WsCommonItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
        applyAttributes(attrs);
    }

    /**
     * Missing text attributes yield null, which setText shows as empty, and a missing image falls
     * back to the transparent color resource.
     */
    private void applyAttributes(AttributeSet attrs){
        // Indices follow StyleAttrs.Wszxitem: 0 image visibility, 1 upper text, 2 upper
        // visibility, 3 lower text, 4 lower visibility, 5 image. Visibility defaults to View.VISIBLE.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleAttrs.Wszxitem);
        //上文字的显示(GONE隐藏\VISIBLE显示\INVISIBLE不显示)
        setUpTextVisibility(array.getInt(2, View.VISIBLE));
        //下文字的显示
        setDownTextVisibility(array.getInt(4, View.VISIBLE));
        //上文字内容
        setUpText(array.getString(1));
        //下文字内容
        setDownText(array.getString(3));
        //图片的显示
        setLeftImgVisibility(array.getInt(0, View.VISIBLE));
        //图片的来源
        setLeftImgSrc(array.getResourceId(5, R.color.transparent));
        // Returns the TypedArray for reuse; it must not be read after this.
        array.recycle();
    }
    // 图片的显示
    private void setLeftImgVisibility(int visibility){
        // The integer goes straight to setVisibility, so the XML value must be one of View's
        // VISIBLE, INVISIBLE or GONE codes.
        leftImage.setVisibility(visibility);
    }
    //图片的来源
    private void setLeftImgSrc(int resId){
        leftImage.setImageResource(resId);
    }
    //下文字内容
    private void setDownText(String text){
        downText.setText(text);
    }
    //上文字内容
    private void setUpText(String text){
        upText.setText(text);
    }
    //下文字的显示
    private void setDownTextVisibility(int visibility){
        downText.setVisibility(visibility);
    }
    // 上文字的显示
    private void setUpTextVisibility(int visibility){
        upText.setVisibility(visibility);
    }

    private void initViews(Context context){
        // With this as root, the layout is attached here and the call returns this view, so
        // rootView is this.
        rootView = LayoutInflater.from(context).inflate(R.layout.ws_common_item,this);
        leftImage = (ImageView) rootView.findViewById(R.id.iv_left);
        upText = (TextView) rootView.findViewById(R.id.tv_up);
        downText = (TextView) rootView.findViewById(R.id.tv_down);
    }
}
