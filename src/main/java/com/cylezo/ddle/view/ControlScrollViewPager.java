/*
 * ViewPager whose drag paging can be turned off: while scrollable is false it neither intercepts
 * nor consumes touches, so child views still receive them and only code can change pages.
 */
package com.cylezo.ddle.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ControlScrollViewPager extends ViewPager {

    private boolean scrollable = true;// 默认可以滚动

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置此控件能否左右滑动或者说是响应左右滑动事件
     *
     * @param enabled
     */
    public void setScrollable(boolean enabled) {
        // Takes effect from the next touch event that reaches the pager.
        scrollable = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 如果你设置scrollable为false的话就不响应ViewPager的左右滑动事件
        return scrollable ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 不可滚动时不处理触摸事件，避免翻页
        return scrollable ? super.onTouchEvent(ev) : false;
    }
}
