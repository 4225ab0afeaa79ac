/*
 * Callbacks a dialog's host activity implements for its two buttons.
 */
package com.cylezo.ddle.view;

public interface DialogActionListener {
    /**
     * 点击取消按钮
     */
    void onCancel();

    /**
     * 点击确定按钮
     */
    void onConfirm();
}
