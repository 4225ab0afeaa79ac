/*
 * Handles a tap on a hall in the picker dialog: it posts the hall's name and list position to the
 * activity's handler as message 1, which WebViewHandler treats as a hall switch, then closes the
 * dialog.
 */
package com.cylezo.ddle.game;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class DatingItemClickListener implements AdapterView.OnItemClickListener {

	final WebViewActivity activity;
	
	DatingItemClickListener(WebViewActivity activity){
		this.activity=activity;
	}
	
	@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			
			Message msg=activity.messageHandler.obtainMessage(1);
			msg.obj=((HashMap)parent.getAdapter().getItem(position)).get("name");
			msg.arg1=position;
			activity.messageHandler.sendMessage(msg);
			
			activity.datingDialog.dismiss();
		}
}
