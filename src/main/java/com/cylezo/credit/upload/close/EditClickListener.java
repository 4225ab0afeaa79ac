/*
 * Passes an edit-button tap to the adapter's itemListener with the row position captured at bind
 * time, and does nothing when no listener is set.
 */
package com.cylezo.credit.upload.close;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    EditClickListener(CloseAdapter adapter, int position) {
        this.adapter = adapter;
    	this.position = position;
    }
   
    @Override
    public void onClick(View v) {
        if(adapter.itemListener!=null){
			adapter.itemListener.onClick(position);
		}
    }
    
    final CloseAdapter adapter;
    final int position;

}
