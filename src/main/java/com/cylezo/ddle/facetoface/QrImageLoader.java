package com.cylezo.ddle.facetoface;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cylezo.ddle.util.Logger;

/**
 * Shows the QR image saved at params.path in ivCode. It touches views, so it must run on the UI
 * thread.
 */
class QrImageLoader implements Runnable {

	final SaveQrRunnable params;

	QrImageLoader(SaveQrRunnable params) {
		this.params = params;
	}

	@Override
	public void run() {
		params.activity.ivCode.setImageBitmap(BitmapFactory
				.decodeFile(params.path));
		Bitmap b = BitmapFactory.decodeFile(params.path);
		// 查看实际大小
		Logger.error("size", b.getWidth() + " " + b.getHeight());
	}
}
