/*
 * Entry point for background network work and image display. Request methods wrap their arguments
 * in HttpRequest, DownloadTask or UploadTask and hand them to one shared thread pool, and results
 * come back as messages to the caller's Handler. The post variants first check that the key and
 * value arrays match, then join them into an "&k=v" string with ampersands escaped per API base
 * URL. The display methods pass preset option sets to the image loader, and avatarUrl maps numeric
 * uids or bare file names to full avatar URLs.
 */
package com.cylezo.ddle.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cylezo.cache.FileCache;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.NumberUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ren.android.ddle.R;

public class HttpManager {

	/**
	 * The first 8 tasks each start a thread and the next 10 wait in the queue. Further tasks add
	 * threads up to 30, and beyond that execute throws RejectedExecutionException under the
	 * executor's default handler.
	 */
	private static int corePoolSize = 8;
	private static int maxPoolSize = 30;
	/**
	 * Given to the executor with TimeUnit.SECONDS, so 10 * 1000 means threads above the core 8 end
	 * after 10000 idle seconds.
	 */
	private static int keepAliveTime = 10 * 1000;
	private static BlockingQueue workQueue = new ArrayBlockingQueue(10);
	private static ThreadFactory threadFactory = new PoolThreadFactory();
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(
			corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS,
			workQueue, threadFactory);
	/**
	 * Shared by every caller; buildParams is synchronized so two threads never fill it at once.
	 */
	private static StringBuilder paramBuilder = new StringBuilder();
	/**
	 * Empty-URI and failed loads show bj_weixianshi. Images are cached in memory and on disk and
	 * decoded as RGB_565, which uses two bytes per pixel.
	 */
	public static DisplayImageOptions imageOptions = new Builder()
			.showImageForEmptyUri(R.drawable.bj_weixianshi)
			.showImageOnFail(R.drawable.bj_weixianshi).cacheInMemory(true)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	private static DisplayImageOptions roundedImageOptions = new Builder()
			.showImageForEmptyUri(R.drawable.bj_weixianshi)
			.showImageOnFail(R.drawable.bj_weixianshi).cacheInMemory(true)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.displayer(new RoundedBitmapDisplayer(20))
			.build();
	/**
	 * Rounded corners of radius 5; used for middle avatars.
	 */
	private static DisplayImageOptions cornerImageOptions = new Builder().showImageForEmptyUri(
			R.drawable.bj_weixianshi).showImageOnFail(R.drawable.bj_weixianshi)
			.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.displayer(new RoundedBitmapDisplayer(5)).build();
	/**
	 * Fades each loaded image in over 1500 ms; used for small avatars.
	 */
	private static DisplayImageOptions fadeInImageOptions = new Builder()
			.showImageForEmptyUri(R.drawable.bj_weixianshi)
			.showImageOnFail(R.drawable.bj_weixianshi).cacheInMemory(true)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.displayer(new FadeInBitmapDisplayer(1500)).build();
	private static Handler mainHandler = new ImageHandler();

	public static void execute(Runnable runnable) {
		executor.execute(runnable);
	}
	
	/**
	 * get
	 */
	public static void get(String url, int what, Handler handler) {
		// With an empty postData, HttpRequest passes false as its post flag; the overloads taking
		// postData pass true whenever it is non-empty.
		execute(new HttpRequest(url, "", what, handler));
	}
	
	/**
	 * get raw
	 */
	public static void getRaw(String url, int what, Handler handler) {
		execute(new HttpRequest(url, "", what, handler).setRaw(true));
	}
	
	/**
	 * get
	 */
	public static void get(String url, String postData, int what, Handler handler) {
		execute(new HttpRequest(url, postData, what, handler));
	}
	
	/**
	 * get
	 */
	public static void getTagged(String url, String postData, int what, Handler handler, String tag) {
		execute(new HttpRequest(url, postData, what, handler, tag));
	}
	
	/**
	 * get
	 */
	public static void getWithCallback(String url, String postData, int what, Handler handler, ResultCallback callback) {
		execute(new HttpRequest(url, postData, what, handler, callback));
	}
	
	/**
	 * get
	 */
	public static void getWithCallback(String url, String postData, Handler handler, ResultCallback callback) {
		execute(new HttpRequest(url, postData, handler, callback));
	}

	/**
	 * 以post方式提交request
	 * @param key 为提交参数的键数组
	 * @param value 为提交参数的值数组
	 * @param what Handler消息的what
	 * @param handler 消息发送目标
	 */
	public static void post(String url, String[] key, String[] value, int what,
			Handler handler) {
		// On a length mismatch checkParams has already sent the error message, so no request is
		// queued.
		if (checkParams(key, value, handler)) {
			return;
		}
		String postData = buildParams(url, key, value);
		get(url, postData, what, handler);
	}
	
	/**
	 * 以post方式提交request
	 * @param key 为提交参数的键数组
	 * @param value 为提交参数的值数组
	 * @param what Handler消息的what
	 * @param handler 消息发送目标
	 */
	public static void postTagged(String url, String[] key, String[] value, int what, String tag,
			Handler handler) {
		if (checkParams(key, value, handler)) {
			return;
		}
		String postData = buildParams(url, key, value);
		getTagged(url, postData, what, handler, tag);
	}
	
	/**
	 * 以post方式提交request
	 * @param key 为提交参数的键数组
	 * @param value 为提交参数的值数组
	 * @param what Handler消息的what
	 * @param cacheMode 缓存方式
	 * @param handler 消息发送目标
	 */
	public static void postCached(String url, String[] key, String[] value, int what, int cacheMode,
			Handler handler) {
		if (checkParams(key, value, handler)) {
			return;
		}
		String postData = buildParams(url, key, value);
		getWithCacheMode(url, postData, what, handler, cacheMode);
	}
	
	/**
	 * 以post方式提交request
	 * @param key 为提交参数的键数组
	 * @param value 为提交参数的值数组
	 * @param what Handler消息的what
	 * @param handler 消息发送目标
	 * @param callback 回调函数接口
	 */
	public static void postWithCallback(String url, String[] key, String[] value, int what, Handler handler, ResultCallback callback) {
		if (checkParams(key, value, handler)) {
			return;
		}
		String postData = buildParams(url, key, value);
		getWithCallback(url, postData, what, handler, callback);
	}
	
	/**
	 * 以post方式提交request
	 * @param key 为提交参数的键数组
	 * @param value 为提交参数的值数组
	 * @param handler 消息发送目标
	 * @param callback 回调函数接口
	 */
	public static void postWithCallback(String url, String[] key, String[] value, Handler handler, ResultCallback callback) {
		if (checkParams(key, value, handler)) {
			return;
		}
		String postData = buildParams(url, key, value);
		getWithCallback(url, postData, handler, callback);
	}
	
	/**
	 * 将提交参数键值对构造成字符串
	 * @param url 当前的接口url
	 * @param key 提交参数的键
	 * @param value 为提交参数的值
	 * @return 构造的字符串
	 */
	public static synchronized String buildParams(String url, String[] key, String[] value){
		// Clears what the previous call left, since the builder is a static field.
		if (paramBuilder.length() > 0) {
			paramBuilder.delete(0, paramBuilder.length());
		}
		for (int i = 0; i < key.length; i++) {
			// Writes the escaped value back into the caller's array, so value is changed in place.
			value[i] = escapeAmpersand(value[i], url);
			// Every pair, the first included, starts with '&': keys {"a","b"} with values
			// {"1","2"} give "&a=1&b=2".
			paramBuilder.append("&").append(key[i]).append("=")
					.append(value[i]);
		}
		return paramBuilder.toString();
	}
	
	/**
	 * 判断键值参数匹配是否匹配
	 * @return 匹配错误，则return true
	 */
	public static boolean checkParams(String[] key, String[] value, Handler handler){
		if (key.length != value.length) {
			// The error goes out with what set to Integer.MIN_VALUE and the text as obj.
			handler.obtainMessage(Integer.MIN_VALUE, "接口有误").sendToTarget();
			return true;
		}
		return false;
	}
	
	public static void displayMiddleAvatar(String url, ImageView iv) {
		url = avatarUrl(url, 2);
		ImageLoader.getInstance().displayImage(url, iv, cornerImageOptions);
	}

	public static void displaySmallAvatar(String url, ImageView iv) {
		url = avatarUrl(url, 1);
		ImageLoader.getInstance().displayImage(url, iv, fadeInImageOptions);
	}

	public static void displayImage(String url, ImageView iv) {
		// The listener replaces the loaded image with a blurred copy.
		ImageLoader
				.getInstance().displayImage(url, iv, imageOptions,
						new DefaultImageListener());
	}

	public static void displayAvatar(String url, ImageView iv) {
		url = avatarUrl(url, 2);
		ImageLoader.getInstance().displayImage(url, iv, imageOptions);
	}

	public static void getWithCacheMode(String url, String postData, int what,
			Handler handler, int cacheMode) {
		// postData alone is given to readCache; HttpRequest passes the same postData to writeCache
		// after a live reply when cacheMode is non-zero.
		String backData = FileCache.readCache(postData, cacheMode);
		// Cached text of 5 characters or fewer counts as a miss and goes to the network.
		if (backData != null && backData.length() > 5) {
			Httpbackdata httpbackdata = Httpbackdata.strTopBackData(backData);
			if (httpbackdata.isSuccess()) {
				handler.obtainMessage(what, httpbackdata).sendToTarget();
			} else {
				// A cached failure is sent as what -2, unlike the -what a live failure uses.
				handler.obtainMessage(-2,
						httpbackdata.getErrMsg()).sendToTarget();
			}
		} else {
			execute(new HttpRequest(url, postData, what, handler)
					.setCacheMode(cacheMode));
		}
	}
	
	public static String escapeAmpersand(String value, String url) {
		// Null or empty values become "", so buildParams never appends "null".
		if (!TextUtils.isEmpty(value)){
			if (value.contains("&")) {
				String escapedAmpersand = "";
				// Shop API URLs encode with GBK and API URLs with UTF-8; both give "%26", so "a&b"
				// becomes "a%26b". For a URL matching neither, the replacement stays empty and
				// every '&' is dropped.
				if (url.contains(AppConfig.shopApiUrl)) {
					try {
						escapedAmpersand = URLEncoder.encode("&", AppConfig.charsetGbk);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else if (url.contains(AppConfig.apiUrl)) {
					try {
						escapedAmpersand = URLEncoder.encode("&", AppConfig.charsetUtf8);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				value = value.replace("&", escapedAmpersand);
			}
		}else{
			value = "";
		}
		return value;
	}
	
	/**
	 * 下载文件
	 */
	public static void download(String url, int what, Handler handler) {
		execute(new DownloadTask(url, what, handler));
	}

	public static void upload(File file, int what, Handler handler, String uploadType) {
		execute(new UploadTask(file, what, handler, uploadType));
	}
	
	public static void uploadFiles(File[] files, int what, Handler handler, String uploadType, String activityName) {
		execute(new UploadTask(files, what, handler, uploadType, activityName));
	}
	
	/**
	 * 获取指定大小的头像地址
	 * @param avatartype 1 小, 2 中, 3 大
	 */
	public static String avatarUrl(String avatarUrl, int avatartype) {
		avatarUrl = avatarUrl.trim();
		String avatarPath = avatarUrl;
		// Text that NumberUtils.isDigits accepts is treated as a uid and built into an avatar.php
		// URL; a size other than 1, 2 or 3 returns the trimmed text.
		if (NumberUtils.isDigits(avatarUrl)) {
			if (avatartype == 1) {
				avatarPath = smallAvatarUrl(avatarUrl);
			} else if (avatartype == 2) {
				avatarPath = middleAvatarUrl(avatarUrl);
			} else if (avatartype == 3) {
				avatarPath = bigAvatarUrl(avatarUrl);
			}
		} else {
			if (!avatarUrl.contains("http://")
					|| (!avatarUrl.contains(".jpg") && !avatarUrl
							.contains(".png"))) {
				if (avatarUrl.contains("http://")) {
					avatarPath = avatarUrl;
				} else if (!avatarUrl.contains(".jpg")
						&& !avatarUrl.contains(".png")) {
					// neither a full url nor an image file name: left as it is
				} else {
					avatarPath = AppConfig.avatarUrl + avatarUrl;
				}
			} else {
				avatarPath = avatarUrl;
			}
		}
		return avatarPath;
	}

	/** The avatar server (a setting: tests and the start point it at the stand-in). */
	public static String avatarHost = "http://www.avatar-host.example/";

	public static String smallAvatarUrl(String uid) {
		return avatarHost + "home1/uc_server/avatar.php?uid="
				+ uid + "&size=small";
	}

	public static String middleAvatarUrl(String uid) {
		return avatarHost + "home1/uc_server/avatar.php?uid="
				+ uid + "&size=middle";
	}

	public static String bigAvatarUrl(String uid) {
		return avatarHost + "home1/uc_server/avatar.php?uid="
				+ uid + "&size=big";
	}

}
