/*
 * Callback for a row click, with the item's index not counting any header.
 */
package com.cylezo.request.adapter;

import android.view.View;

/**
 * 控件的点击事件
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
