package com.cylezo.credit.upload.close;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * paramInt indexes relationItems, the same list the dialog's adapter shows. The chosen "title" is
 * displayed and its "value" is stored as the entry's type.
 */
class RelationItemClickListener implements AdapterView.OnItemClickListener {
    RelationItemClickListener(AddCloseActivity paramAddCloseActivity, Dialog paramDialog) {
        this.activity = paramAddCloseActivity;
        this.dialog = paramDialog;
    }
   
    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        this.activity.relationName = ((String)((Map)this.activity.relationItems.get(paramInt)).get("title"));
        this.activity.relationView.setText(this.activity.relationName);
        this.activity.relationValue = ((String)((Map)this.activity.relationItems.get(paramInt)).get("value"));
        this.dialog.dismiss();
    }
    
    final AddCloseActivity activity;
    final Dialog dialog;
}
