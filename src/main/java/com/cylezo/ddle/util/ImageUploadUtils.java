/*
 * Uploads files with text fields as a multipart/form-data POST and returns the response body.
 * uploadImage picks the endpoint and token from the caller's activity name, then postMultipart
 * writes each text field and each file as its own part between random boundaries, closes the body
 * and reads the reply. Failures are rethrown unchanged through rethrowUnchecked, so checked
 * IOExceptions escape postMultipart without a throws clause.
 */
package com.cylezo.ddle.util;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.http.util.ByteArrayBuffer;

public class ImageUploadUtils {

	static public String TAG = "UploadimgUtils";

	public static String uploadImage(Map files, String actionid, String activityName) throws IOException {

		String res;

		Map params = new HashMap();
		params.put("mod", "upload");// 方法名
		params.put("t", actionid);
		// The six names listed select the shop token and every other name uses the user token;
		// activityName must not be null, since equals is called on it.
		if (activityName.equals("StoreActivity") || activityName.equals("CreateStoreActivity") || activityName.equals("PersonInfoActivity") || activityName.equals("PersonZoon") || activityName.equals("QunInfoActivity") || activityName.equals("MainActivity"))
			params.put("u_token", AppHelper.getUserPrefs().getShopToken());// 用户token
		else
			params.put("u_token", AppHelper.getUserPrefs().getUserToken());// 用户token

		// 调用上传方法，actionUrl为网络地址，params为参数值，files为要上传的文件
		if (activityName.equals("StoreActivity") || activityName.equals("CreateStoreActivity") || activityName.equals("PersonInfoActivity") || activityName.equals("PersonZoon") || activityName.equals("QunInfoActivity") || activityName.equals("MainActivity")) {
			Logger.error("name", activityName);
			// The same six names as the token check, so the shop token always goes with the shop
			// URL.
			res = postMultipart(AppConfig.shopApiUrl, params, files);
		} else {
			res = postMultipart(AppConfig.apiUrl, params, files);
		}
		return res;
	}

	public static String postMultipart(String actionUrl, Map params, Map files) {
		try {
			Logger.debug("actionUrl", actionUrl);

			// A fresh UUID per request keeps the boundary unlikely to appear inside file bytes.
			String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
			String PREFIX = "--", LINE_END = "\r\n";
			String CONTENT_TYPE = "multipart/form-data"; // 内容类型

			// 所有请求参数都以键值对形式，作为单独的字段放入请求体
			URL url = new URL(actionUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Five seconds without data while reading the reply raises a timeout, which leaves
			// through the catch below.
			conn.setReadTimeout(5 * 1000); // 读取超时
			conn.setDoInput(true);// 允许输入
			conn.setDoOutput(true);// 允许输出
			conn.setUseCaches(false); // 不允许使用缓存
			conn.setRequestMethod("POST");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

			StringBuilder sb_normal = new StringBuilder();
			// HashMap order is unspecified, so fields may appear in any order; each becomes
			// --boundary, its headers, a blank line, the value's string form and CRLF.
			for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
				sb_normal.append(PREFIX); // 分界符
				sb_normal.append(BOUNDARY);
				sb_normal.append(LINE_END);
				// 普通文本参数，name为键、内容为值
				sb_normal.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
				sb_normal.append("Content-Type: text/plain; charset=" + "UTF-8" + LINE_END);
				sb_normal.append("Content-Transfer-Encoding: 8bit" + LINE_END);
				sb_normal.append(LINE_END);
				sb_normal.append(entry.getValue());
				sb_normal.append(LINE_END);
			}
			// 发送参数
			DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
			// Encoded with the platform default charset.
			outStream.write(sb_normal.toString().getBytes());

			// 上传文件
			if (files != null) {

				// Each value must be a File; the key serves as both name and filename, so key
				// avatar.jpg gives name and filename avatar.jpg.
				for (Map.Entry entry : (Set<Map.Entry>) files.entrySet()) {
					StringBuilder sb_file = new StringBuilder();
					sb_file.append(PREFIX);
					sb_file.append(BOUNDARY);
					sb_file.append(LINE_END);
					// 文件字段，name和filename都取键
					sb_file.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + entry.getKey() + "\"" + LINE_END);
					sb_file.append("Content-Type: application/octet-stream; charset=" + "UTF-8" + LINE_END);
					sb_file.append(LINE_END);
					outStream.write(sb_file.toString().getBytes());

					File file = (File) entry.getValue();
					InputStream is_filevalue = new FileInputStream(file);
					byte[] buffer = new byte[1024];
					int len = 0;
					// Copies the file in 1 KB chunks straight into the request body.
					while ((len = is_filevalue.read(buffer)) != -1) {
						outStream.write(buffer, 0, len);
					}

					is_filevalue.close();
					// CRLF ends this file part before the next boundary.
					outStream.write(LINE_END.getBytes());
				}
			}

			// 结尾的--结束标识
			byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();

			outStream.write(end_data);
			outStream.flush();

			// 得到响应码
			int res_code = conn.getResponseCode();
			InputStream is = conn.getInputStream();
			// Only a 200 reply's body is read, decoded as UTF-8; any other status returns an empty
			// string.
			if (res_code == HttpURLConnection.HTTP_OK) {
				byte[] temp = new byte[1024];

				// Grows past its 2048-byte start as chunks are appended.
				ByteArrayBuffer arrayBuffer = new ByteArrayBuffer(2048);
				int len = 0;
				while ((len = is.read(temp)) != -1) {
					arrayBuffer.append(temp, 0, len);
				}

				is.close();
				outStream.close();
				conn.disconnect();
				return new String(arrayBuffer.toByteArray(), "utf-8");
			}
			outStream.close();
			conn.disconnect();
			return "";
		} catch (Throwable e) {
			// rethrowUnchecked never returns; this throw only tells the compiler the method ends
			// here.
			throw rethrowUnchecked(e);
		}
	}

	// 原样抛出异常，不需要声明受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// T is erased, so the cast does nothing at run time and the original exception, checked or
		// not, is thrown as is.
		throw (T) thrown;
	}
}
