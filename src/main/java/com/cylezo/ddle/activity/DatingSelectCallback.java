package com.cylezo.ddle.activity;

/**
 * 同事邀约
 */
public interface DatingSelectCallback {
    /**
     * 选择同事
     * @param position
     */
    void selectItem(int position);

    /**
     * 选择确定邀约
     */
    void confirmSelection();

    /**
     * 清除上次同事邀约
     */
    void clearSelection();
}
