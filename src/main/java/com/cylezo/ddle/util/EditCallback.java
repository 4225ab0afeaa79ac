/*
 * Receives photo edit results relayed from ACTION_EDIT broadcasts.
 */
package com.cylezo.ddle.util;

public interface EditCallback {

    /**
     * 图片编辑结果回调，通过 PhotoEditLauncher.setCallback 注册
     */
    public void onEditResult(String t, String editText, String result);
}
