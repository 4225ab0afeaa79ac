package com.cylezo.ddle.shop.view.impl;

/**
 * SpecSelectListener calls this after each spec tap with the newly selected spec id.
 */
public interface OnTextSelectedListener {

    /**
     * 当spec被选中时,带回当前选中的spec_id
     * @param specId 选中的specId
     */
    void onTextSelected(String specId);

}
