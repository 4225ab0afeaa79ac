/*
 * Callback told whether the app bar is fully expanded (true) or not.
 */
package com.cylezo.ddle.shop.rank;

/**
 * 下拉刷新状态改变监听
 */
interface TitleExpandListener {
    void onExpandStateChanged(boolean isExpand);
}
