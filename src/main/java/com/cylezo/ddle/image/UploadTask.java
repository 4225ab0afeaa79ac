/*
 * Pool task that uploads one or more files through ImageUploadUtils.uploadImage and reports to an
 * optional handler. The upload runs even with a null handler, but then no message is sent. The
 * codes are what with the parsed data on success, -2 with the server's error text, and -1 for an
 * empty or unparseable reply or a failed connection.
 */
package com.cylezo.ddle.image;

import android.os.Handler;
import android.util.Log;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.ImageUploadUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;

public class UploadTask implements Runnable {
	/**
	 * Form name to File; each name carries the part of the file name that AppHelper.getLastSegment
	 * returns.
	 */
	HashMap files = null;
	private String uploadType = "renzheng";

	private String activityName="";
	private Handler handler;
	private int what;

	public UploadTask(File file, int what, Handler handler, String uploadType) {
		files = new HashMap();
		files.put("img." + AppHelper.getLastSegment(file.getName()), file);
		this.handler = handler;
		this.what = what;
		this.uploadType = uploadType;
	}

	public UploadTask(File[] fs,int what, Handler handler, String uploadType, String activityName) {
		int nums=fs.length;
		files = new HashMap();
		for(int i=0; i<nums;i++){
		// Indexed names keep the entries distinct: three files whose segment is x give keys
		// img0.x, img1.x and img2.x.
		files.put("img"+i+"." + AppHelper.getLastSegment(fs[i].getName()), fs[i]);
		}
		this.handler = handler;
		this.what = what;
		this.uploadType = uploadType;
		this.activityName = activityName;
	}

	@Override
	public void run() {		
		try {			
			String out = ImageUploadUtils.uploadImage(files, uploadType, this.activityName);
			if (handler != null) {
				Log.e("out", String.valueOf(out));
				if (out == null || out.equals("")) {
					handler.obtainMessage(-1, null).sendToTarget();
					return;
				}
				Httpbackdata httpbackdata = Httpbackdata.strTopBackData(out);
				if (httpbackdata == null) {
					handler.obtainMessage(-1, null).sendToTarget();
					return;
				}
				if (httpbackdata.isSuccess()) {
					Log.e("Runnable backdata:", httpbackdata.toString());
					handler.obtainMessage(what, httpbackdata).sendToTarget();
				} else {
					handler.obtainMessage(-2,
							httpbackdata.getErrMsg()).sendToTarget();
				}
			}
		} catch (ClientProtocolException e) {
			// Caught before the broader IOException it extends, so protocol failures get the
			// network-error text rather than "IO".
			if (handler != null) {
				handler.obtainMessage(-1, "网络连接错误").sendToTarget();
			}
		} catch (IOException e) {
			if (handler != null) {
				handler.obtainMessage(-1, "IO").sendToTarget();
			}
		}
	}
}
