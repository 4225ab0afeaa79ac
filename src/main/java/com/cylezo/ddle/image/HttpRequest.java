/*
 * Runnable run on HttpManager's pool that performs one request and reports on two paths. The first
 * is a message to the handler: what on success, a negative code on failure. The second, for
 * non-raw requests, is a ResultDispatcher posted to the same handler, so any ResultCallback runs
 * on that handler's thread. The handler is therefore needed even for callback-only requests.
 */
package com.cylezo.ddle.image;

import android.os.Handler;
import android.util.Log;

import com.cylezo.cache.FileCache;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.HttpHelper;
import com.cylezo.ddle.util.NetworkUtil;

public class HttpRequest implements Runnable {

	private String url;
	private String postData = "";
	private Handler handler;
	private int what;
	private String tag;
	ResultCallback callback;
	private int cacheMode = 0;
	public boolean raw = false;
	
	/**
	 * One dispatcher per request; its result is set just before each post.
	 */
	private ResultDispatcher resultDispatcher = new ResultDispatcher(this);
	

	public HttpRequest(String url, String postData, int what, Handler handler) {
		this.url = url;
		this.handler = handler;
		this.what = what;
		this.postData = postData;
	}

	/**
	 * what stays 0 here: the result goes to the callback only.
	 */
	public HttpRequest(String url, String postData, Handler handler,
			ResultCallback callback) {
		this.url = url;
		this.handler = handler;
		this.postData = postData;
		this.callback = callback;
	}

	public HttpRequest(String url, String postData, int what, Handler handler,
			String tag) {
		this(url, postData, what, handler);
		this.tag = tag;
	}

	public HttpRequest(String url, String postData, int what, Handler handler,
			ResultCallback callback) {
		this(url, postData, what, handler);
		this.callback = callback;
	}

	public HttpRequest setRaw(boolean raw) {
		this.raw = raw;
		return this;
	}

	public HttpRequest setCacheMode(int cacheMode) {
		this.cacheMode = cacheMode;
		return this;
	}

	@Override
	public void run() {
		Log.e("HttpHelper_url", url);
		Log.e("HttpHelper_postdata", postData);
		// No network, and later a null response, both send what -1 (-what for raw requests) with the same text.
		if (!NetworkUtil.isConnected(DdleApplication.getContext())) {
			handler.obtainMessage(raw ? -what : -1, "网络连接错误").sendToTarget();
			// Raw requests never post the dispatcher, so a callback on them is not invoked.
			if (!raw) {
				resultDispatcher.setResult(null);
				handler.post(resultDispatcher);
			}
			return;
		}
		// The flag is true only for a non-empty postData; the charset comes from getCharset.
		String backData = HttpHelper.getInstance().request(url, postData,
				!postData.equals(""), getCharset());
		if (backData != null) {

			if (raw) {
				handler.obtainMessage(what, backData).sendToTarget();
			} else {

				// An empty reply counts as a server failure: -what goes to the handler, and the
				// null result becomes onFailure in the dispatcher.
				if (backData.equals("")) {
					handler.obtainMessage(-what,
							"服务器繁忙,请稍后重试").sendToTarget();
					resultDispatcher.setResult(null);
					handler.post(resultDispatcher);
					return;
				}

				// Caching happens before parsing, so even a reply that fails to parse is stored.
				if (cacheMode != 0) {
					FileCache.writeCache(backData, postData);
				}
				Httpbackdata httpbackdata = Httpbackdata
						.strTopBackData(backData);
				if (callback != null && what == 0) {
					// callback only: no handler message
				} else if (httpbackdata == null) {
					handler.obtainMessage(-what,
							"服务器繁忙,请稍后重试").sendToTarget();
				} else if (httpbackdata.isSuccess()) {
					handler.obtainMessage(what, httpbackdata).sendToTarget();
				} else {
					handler.obtainMessage(-what,
							httpbackdata.getErrMsg()).sendToTarget();
				}
				
				// Reached after every non-empty non-raw reply, including callback-only requests
				// that sent no message.
				resultDispatcher.setResult(httpbackdata);
				handler.post(resultDispatcher);

			}

		} else {
			handler.obtainMessage(raw ? -what : -1, "网络连接错误").sendToTarget();
			if (!raw) {
				resultDispatcher.setResult(null);
				handler.post(resultDispatcher);
			}
		}
	}
	
		
	public String getCharset() {
		// A URL containing AppConfig.shopApiUrl is sent as GBK, and every other URL as UTF-8.
		return url.contains(AppConfig.shopApiUrl) ? AppConfig.charsetGbk
				: AppConfig.charsetUtf8;
	}

}
