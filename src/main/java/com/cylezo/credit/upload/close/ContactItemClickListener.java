package com.cylezo.credit.upload.close;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

/**
 * Fills the form with the chosen name and number, then closes the chooser.
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
    ContactItemClickListener(AddCloseActivity paramAddCloseActivity, List paramList, Dialog paramDialog) {
        this.activity = paramAddCloseActivity;
        this.contactList = paramList;
        this.dialog = paramDialog;
    }
   
    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        String str1 = (String)((Map)this.contactList.get(paramInt)).get("name");
        String str2 = (String)((Map)this.contactList.get(paramInt)).get("phone");
        // Numbers longer than 11 characters are cut as on the single-number path, so they fit the
        // field's length filter. A duration of 0 is Toast.LENGTH_SHORT.
        if (str2.length() > 11) {
            Toast.makeText(this.activity, "电话号码过长,截取前11位", 0).show();
            str2 = str2.substring(0, 11);
        }
        this.activity.nameEdit.setText(str1);
        this.activity.nameEdit.setSelection(str1.length());
        this.activity.phoneEdit.setText(str2);
        this.activity.phoneEdit.setSelection(str2.length());
        this.dialog.dismiss();
    }
    
    final AddCloseActivity activity;
    final List contactList;
    final Dialog dialog;
}
