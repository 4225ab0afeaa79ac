/*
 * Broadcast receiver for an AlbumActivity that acts only once: on receipt it unregisters itself
 * from the activity's appContext, then has the album adapter redraw.
 */
package com.cylezo.ddle.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlbumReceiver extends BroadcastReceiver {
	
	final AlbumActivity albumActivity;

	AlbumReceiver(AlbumActivity albumActivity) {
		this.albumActivity = albumActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		albumActivity.appContext.unregisterReceiver(this);
		albumActivity.adapter.notifyDataSetChanged();
	}
}
