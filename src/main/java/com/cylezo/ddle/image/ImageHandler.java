/*
 * Handler that, for a message with what above 0, sets the Bitmap under "bitmap" on the ImageView
 * under "img" in the message's Map; other messages are ignored.
 */
package com.cylezo.ddle.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.Map;

final class ImageHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		if (msg.what > 0) {
			@SuppressWarnings("unchecked")
			Map<Object, Object> map = (Map<Object, Object>) msg.obj;
			ImageView iv = (ImageView) map.get("img");
			if (iv != null) {
				Bitmap bitmap = (Bitmap) map.get("bitmap");
				iv.setImageBitmap(bitmap);
			}
		}
	}
}
