/*
 * Copies the body of an HTTP URL into the cache file AppConfig names for it, returning that path
 * or an empty string on any failure. download opens the stream, hands it to saveToFile and closes
 * it afterwards.
 */
package com.cylezo.ddle.image;

import com.cylezo.ddle.AppConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 文件下载器
 *
 */
public class FileDownloader {
	
	
	public static String download(String url) {
		InputStream in = openStream(url);
		try {
			return  saveToFile(url, in);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 取得输入流
	 */
	public static InputStream openStream(String connectUrl) {
		URL url;
		HttpURLConnection conn;
		// Stays null when the URL is malformed or the connection fails; saveToFile turns that into
		// "".
		InputStream in = null;
		try {
			url = new URL(connectUrl);
			conn = (HttpURLConnection) url.openConnection();
			in = conn.getInputStream();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return in;
	}

	/**
	 * 将下载的东西存到文件中
	 * 
	 * @return 文件路径，失败时为空串
	 */
	public static String saveToFile(String url, InputStream in) {
		String path = AppConfig.getCacheFilePath(url);
		if (in == null) {
			return "";
		}
		File mFile = new File(path);
		OutputStream os = null;
		try {
			os = new FileOutputStream(mFile);
			byte[] buf = new byte[1024 * 4];
			int len;
			// Copies in 4 KB chunks until read returns -1, so the whole body is written before the
			// path is returned.
			while ((len = in.read(buf)) != -1) {
				os.write(buf, 0, len);
			}
			os.flush();
			return path;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The output stream is closed on success and on failure alike.
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}
}
