package com.cylezo.request.listener;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * 页面切换回调
 *
 */
public class SimplePageChangeListener implements OnPageChangeListener {
    /**
     * 页面滚动状态改变回调。
     *
     * @param state 滚动状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 页面切换的时候的回调
     *
     * @param position 切换后的页面编号
     */
    @Override
    public void onPageSelected(int position) {

    }


    /**
     * @param position             当前的页面编号
     * @param positionOffset       滑动的百分比，范围：0~1
     * @param positionOffsetPixels 滑动的像素偏移
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
