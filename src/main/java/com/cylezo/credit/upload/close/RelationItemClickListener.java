package com.cylezo.credit.upload.close;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * position indexes relationItems, the same list the dialog's adapter shows. The chosen "title" is
 * displayed and its "value" is stored as the entry's type.
 */
class RelationItemClickListener implements AdapterView.OnItemClickListener {
    RelationItemClickListener(AddCloseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
   
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.relationName = ((String)((Map)this.activity.relationItems.get(position)).get("title"));
        this.activity.relationView.setText(this.activity.relationName);
        this.activity.relationValue = ((String)((Map)this.activity.relationItems.get(position)).get("value"));
        this.dialog.dismiss();
    }
    
    final AddCloseActivity activity;
    final Dialog dialog;
}
