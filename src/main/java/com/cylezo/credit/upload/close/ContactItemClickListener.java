/*
 * Handles a tap in the contact chooser: it reads the tapped map's "name" and "phone", copies them
 * into AddCloseActivity's fields with the cursor at the end, and dismisses the dialog. contactList
 * is the same list the dialog's adapter shows, so position indexes it directly. The name was
 * already cleaned of special characters in onActivityResult.
 */
package com.cylezo.credit.upload.close;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    ContactItemClickListener(AddCloseActivity activity, List contactList, Dialog dialog) {
        this.activity = activity;
        this.contactList = contactList;
        this.dialog = dialog;
    }
   
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = (String)((Map)this.contactList.get(position)).get("name");
        String phone = (String)((Map)this.contactList.get(position)).get("phone");
        // Numbers longer than 11 characters are cut as on the single-number path, so they fit the
        // field's length filter.
        if (phone.length() > 11) {
            Toast.makeText(this.activity, "电话号码过长,截取前11位", Toast.LENGTH_SHORT).show();
            phone = phone.substring(0, 11);
        }
        this.activity.nameEdit.setText(name);
        this.activity.nameEdit.setSelection(name.length());
        this.activity.phoneEdit.setText(phone);
        this.activity.phoneEdit.setSelection(phone.length());
        this.dialog.dismiss();
    }
    
    final AddCloseActivity activity;
    final List contactList;
    final Dialog dialog;
}
