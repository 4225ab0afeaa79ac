package com.cylezo.ddle.facetoface;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cylezo.ddle.util.Logger;

/**
 * Shows the QR image saved at saveTask.path in ivCode. It touches views, so it must run on the UI
 * thread.
 */
class QrImageLoader implements Runnable {

	final SaveQrRunnable saveTask;

	QrImageLoader(SaveQrRunnable saveTask) {
		this.saveTask = saveTask;
	}

	@Override
	public void run() {
		saveTask.activity.ivCode.setImageBitmap(BitmapFactory
				.decodeFile(saveTask.path));
		Bitmap b = BitmapFactory.decodeFile(saveTask.path);
		// 查看实际大小
		Logger.error("size", b.getWidth() + " " + b.getHeight());
	}
}
