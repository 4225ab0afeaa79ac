/*
 * Receives a picked list item, its position and the caller's tag.
 */
package com.cylezo.ddle.util;

public interface ItemSelectListener {
    public void onItemSelected(String item, int pos, int tag);
}
