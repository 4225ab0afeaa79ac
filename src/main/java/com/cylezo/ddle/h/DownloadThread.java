/*
 * Worker thread that downloads the update package named in versionInfo into the download folder of
 * external storage, reporting progress to UpdateChecker's handler and closing the progress dialog
 * when it ends.
 */
package com.cylezo.ddle.h;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadThread extends Thread {

	final UpdateChecker updater;

	DownloadThread(UpdateChecker updater) {
		this.updater = updater;
	}

	@Override
	public void run() {
		try {
			// Without mounted external storage nothing is downloaded and the run goes straight to
			// dismissing the dialog.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String sdpath = Environment.getExternalStorageDirectory() + "/";
				// installApk reads this path later, so the install step depends on this
				// assignment.
				updater.downloadDir = sdpath + "download";
				URL url = new URL((String) updater.versionInfo.get("url"));
				// 打开URL对应的资源输入流
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				
				conn.connect();
				int total = conn.getContentLength();
				InputStream is = conn.getInputStream();
				try {

				File dir = new File(updater.downloadDir);
				if (!dir.exists()) {
					dir.mkdir();
				}
				File file = new File(updater.downloadDir,
						(String) updater.versionInfo.get("name"));
				FileOutputStream fos = new FileOutputStream(file);
				try {
				int count = 0;
				// 缓存
				byte buf[] = new byte[1024];
				// 写入到文件中
				do {
					int numread = is.read(buf);
					count += numread;
					// 计算进度条位置
					updater.progress = (int) (((float) count / total) * 100);
					// 更新进度
					updater.handler.sendEmptyMessage(1);
					// A read of zero or fewer bytes is taken as end of stream: message 2 starts
					// the install and the loop ends; otherwise it keeps reading until cancelled is
					// set.
					if (numread <= 0) {
						// 下载完成通知安装
						updater.handler.sendEmptyMessage(2);
						break;
					}
					fos.write(buf, 0, numread);
				} while (!updater.cancelled);
				} finally {
					fos.close();
				}
				} finally {
					is.close();
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 取消下载对话框显示
		updater.progressDialog.dismiss();
	}
}
