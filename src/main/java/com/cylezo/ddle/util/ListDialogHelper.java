/*
 * Shows a list dialog and reports the tapped item through the registered ItemSelectListener,
 * passing the position argument back as the tag.
 */
package com.cylezo.ddle.util;

import android.app.AlertDialog;
import android.content.Context;

public class ListDialogHelper {
    private Context context;
    
    ItemSelectListener callback;
    
    /**
     * Kept so ListItemClickListener can dismiss it; set to null after a pick.
     */
    AlertDialog dialog;
    
    public ListDialogHelper(Context context) {
        this.context = context;
    }
    
    public void showListDialog(String[] items, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        
        builder.setItems(items, new ListItemClickListener(this, items, position));
        
        dialog = builder.create();
        dialog.show();
    }
    
    /**
     * Must be set before any item is tapped, as the click handler calls it directly.
     */
    public void setItemSelectListener(ItemSelectListener callback) {
        this.callback = callback;
    }
}
