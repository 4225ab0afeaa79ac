package ren.android.ddle;

/**
 * Attribute arrays of the custom views, read with obtainStyledAttributes and then by index
 * (res/values/attrs.xml declares them in this order).
 */
public final class StyleAttrs {

    private StyleAttrs() {
    }

    /** ddle.view.DdleCommonTopBar: 0 topBottomLineVisibility, 1 topLeftImgSrc, 2 topLeftImgVisibility, 3 topLeftText, 4 topLeftTextVisibility, 5 topRightImgBackground, 6 topRightImgSrc, 7 topRightImgVisibility, 8 topRightText, 9 topRightTextVisibility, 10 topLeftImgBackground, 11 topCenterText, 12 topCenterTextVisibility, 13 topLayoutBackground, 14 topLayoutHeight. */
    public static final int[] DdleTopBar = {
            R.attr.topBottomLineVisibility,
            R.attr.topLeftImgSrc,
            R.attr.topLeftImgVisibility,
            R.attr.topLeftText,
            R.attr.topLeftTextVisibility,
            R.attr.topRightImgBackground,
            R.attr.topRightImgSrc,
            R.attr.topRightImgVisibility,
            R.attr.topRightText,
            R.attr.topRightTextVisibility,
            R.attr.topLeftImgBackground,
            R.attr.topCenterText,
            R.attr.topCenterTextVisibility,
            R.attr.topLayoutBackground,
            R.attr.topLayoutHeight
    };

    /** ddle.view.DdleGeneralItem: 0 itemBottomLineVisibility, 1 itemLayoutHeight, 2 itemLeftImgBackground, 3 itemLeftImgSrc, 4 itemLeftImgVisibility, 5 itemLeftText, 6 itemLeftTextVisibility, 7 itemRightImgBackground, 8 itemRightImgSrc, 9 itemRightImgVisibility, 10 itemRightText, 11 itemRightTextVisibility. */
    public static final int[] Ddleitem = {
            R.attr.itemBottomLineVisibility,
            R.attr.itemLayoutHeight,
            R.attr.itemLeftImgBackground,
            R.attr.itemLeftImgSrc,
            R.attr.itemLeftImgVisibility,
            R.attr.itemLeftText,
            R.attr.itemLeftTextVisibility,
            R.attr.itemRightImgBackground,
            R.attr.itemRightImgSrc,
            R.attr.itemRightImgVisibility,
            R.attr.itemRightText,
            R.attr.itemRightTextVisibility
    };

    /** ddle.view.CommonGridLayout: 0 gridBottomLineVisibility, 1 gridImgVisibility, 2 gridText, 3 gridTextVisibility, 4 gridImgSrc. */
    public static final int[] Griditem = {
            R.attr.gridBottomLineVisibility,
            R.attr.gridImgVisibility,
            R.attr.gridText,
            R.attr.gridTextVisibility,
            R.attr.gridImgSrc
    };

    /** ddle.view.WsCommonItem: 0 wsImgVisibility, 1 wsUpText, 2 wsUpTextVisibility, 3 wsDownText, 4 wsDownTextVisibility, 5 wsImgSrc. */
    public static final int[] Wszxitem = {
            R.attr.wsImgVisibility,
            R.attr.wsUpText,
            R.attr.wsUpTextVisibility,
            R.attr.wsDownText,
            R.attr.wsDownTextVisibility,
            R.attr.wsImgSrc
    };

    /** ddle.view.ShortIndicator / ShortIndicatorRight: 0 indicatorColor, 1 indicatorCount. */
    public static final int[] indicator = {
            R.attr.indicatorColor,
            R.attr.indicatorCount
    };

    /** ddle.view.tab.TabIndicatorLayout: 0 tabBarCount, 1 tabBarDefaultIndex, 2 tabBarSelectedTextColor, 3 tabBarNormalTextColor, 4 tabBarTextSize, 5 tabBarBackgroundColor, 6 tabBarItemHeight, 7 tabBarMode, 8 tabBarItemColor. */
    public static final int[] tabindicator = {
            R.attr.tabBarCount,
            R.attr.tabBarDefaultIndex,
            R.attr.tabBarSelectedTextColor,
            R.attr.tabBarNormalTextColor,
            R.attr.tabBarTextSize,
            R.attr.tabBarBackgroundColor,
            R.attr.tabBarItemHeight,
            R.attr.tabBarMode,
            R.attr.tabBarItemColor
    };
}
