package com.cylezo.ddle.view;

/**
 * Button callback of MessageDialog.
 */
public interface DialogClickListener {

    void onclick();
}
