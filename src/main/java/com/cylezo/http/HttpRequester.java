/*
 * Sends HTTP GET and POST requests with Apache HttpClient, sharing one static cookie map across
 * all instances. Stored cookies go out as a Cookie header, and Set-Cookie headers on accepted
 * responses are parsed back into the map. A 200, 301 or 302 response with a Location header is
 * followed by a new GET; otherwise the body is read as text. Failures yield an empty string, or
 * null for bitmaps. sendRequest wraps a request and posts the text to a Handler.
 */
package com.cylezo.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cylezo.ddle.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 用于请求的，cookie处理;请求参数处理以及请求结果的返回处理
 */
public class HttpRequester {
	
	/**
	 * Static, so every instance and thread shares it. Insertion order is kept, and a repeated name
	 * overwrites its value without moving its position.
	 */
	public static LinkedHashMap cookies = new LinkedHashMap();
	public static boolean logEnabled = false;
	/**
	 * Selects the charset for both form bodies and response decoding; false means GBK.
	 */
	public static boolean utf8Encoding = true;
	public static boolean cookiesEnabled = true;
	/**
	 * When set, HttpClient's own redirect handling is off, but Location headers on accepted
	 * responses are still followed below.
	 */
	public static boolean disableRedirects = false;
	
	private RequestInterceptor requestInterceptor;
	
	/**
	 * 处理Header中的Cookie 这里的处理需要优化
	 * @param headerCookie
	 */
	private void storeCookies(String headerCookie) {
		// Cookies are split on ", ", and each one's name=value is cut at the first "=". For
		// example, "sid=abc; Path=/, lang=en" stores sid=abc and lang=en. An Expires date is also
		// split at its comma, but that fragment has no "=" in its first part and is skipped.
		String[] arr = headerCookie.split(", ");
		for(int i=0;i<arr.length;i++){
			if(arr[i]==null || arr[i].length()<=0){
				continue;
			}
			String[] cookieArr = arr[i].split("; ");
			if(cookieArr[0].length()<=0){
				continue;
			}
			String[] tmpCookieArr = cookieArr[0].split(";");
			//如果没有 = 则认为是非键值对
			if(tmpCookieArr[0].indexOf("=")<=-1){
				continue;
			}
			String tmpName = tmpCookieArr[0].substring(0, tmpCookieArr[0].indexOf("="));
			String tmpValue = tmpCookieArr[0].substring(tmpCookieArr[0].indexOf("=")+1);
			// Empty names or values are skipped, so an empty Set-Cookie value never clears a
			// stored cookie.
			if(tmpName!=null && tmpName.length()>0 && tmpValue!=null && tmpValue.length()>0){
				cookies.put(tmpName, tmpValue);
			}
		}
	}
	
	/**
	 * Joins stored cookies as "name=value; " pairs and then cuts the trailing separator. For
	 * example, {sid=abc, q=a b} gives "sid=abc; q=a+b". An empty map gives "".
	 */
	public String cookieHeader() {
		String header;
		StringBuilder cookieBuilder = new StringBuilder();
		Iterator iCookie = cookies.entrySet().iterator();
		if (cookies.size() > 0) {
			while (iCookie.hasNext()) {
				Map.Entry entry = (Map.Entry) iCookie.next();
				String key = (String) entry.getKey();
				String value = (String) entry.getValue();
				if(!TextUtils.isEmpty(value)){
					value = value.replaceAll(" ", "+");
					cookieBuilder.append("").append(key).append("=").append(value).append("; ");
				}
			}
			header = cookieBuilder.toString();
			String fakecookie = "01-Jan-1970 01:00:00 GMT;";
			
			// Removes every occurrence of the fixed expiry text from the joined header before the
			// trailing "; " is cut.
			header = header.replace(fakecookie, "");
			header = header.substring(0, header.length() - 2);
		} else {
			header = "";
		}
		
		return header;
	}
	
	
	/**
	 * Runs the request on the calling thread and blocks until it ends. It then posts the text with
	 * what set to requestType, so one handler can tell requests apart. An empty string is posted
	 * on failure.
	 */
	public void sendRequest(String actionUrl,
			MethodType requestMethod,
			List<NameValuePair> params, Handler handler,
			int requestType) {
		
		String result = "";
		
		// Any method other than GET or POST leaves the result empty.
		if (requestMethod==MethodType.GET){
			result = getRequest(actionUrl);
		}else if (requestMethod==MethodType.POST){// post请求
			result = postRequest(actionUrl, params);
		}
		
		Message msg = Message.obtain();
		msg.what = requestType;
		msg.obj = result;		
		handler.sendMessage(msg); 
	}
	
	/**
	 * post请求
	 * @param actionUrl 请求的url
	 * @param params post参数 
	 */
	public String postRequest(String actionUrl, List<NameValuePair> params){
		
		// A new client is made per call, and its connection manager is shut down in the finally
		// block.
		HttpClient httpClient = null;
		
		try {
			httpClient = new DefaultHttpClient();
		
		 	Logger.error("post请求url", actionUrl);
	        Logger.debug("post请求cookie", cookieHeader());
			
            if(params!=null)
            {
            	for (NameValuePair param : params) {	
		                Logger.info("post表单", param.getName() + "=" +param.getValue());
	            }
	        }
	        
	        // 设置传递方式
            HttpPost httpPost = new HttpPost(actionUrl);
	         
             // Here the interceptor runs before the Cookie header is added; getRequest adds the
             // Cookie header first.
             if(requestInterceptor!=null){
            	 requestInterceptor.prepareRequest(httpPost);
             }
             addCookieHeader(httpPost);
            
             if(params==null)
             {
            	 // A null list becomes an empty form, so the request always carries a form entity.
            	 params=new ArrayList<NameValuePair>();
             }
	         
	        httpPost.setEntity(new UrlEncodedFormEntity(params,
					utf8Encoding==true ? "UTF-8" : "GBK"));
	        
	        if (disableRedirects)
				httpClient.getParams().setParameter("http.protocol.handle-redirects", false); 
	        
	        HttpResponse response = httpClient.execute(httpPost);
	        int responseCode = response.getStatusLine().getStatusCode();
			
	        // Only 200, 301 and 302 are processed; any other status is logged and yields "".
	        if (responseCode == HttpStatus.SC_OK 
					|| responseCode == HttpStatus.SC_MOVED_TEMPORARILY
					|| responseCode == HttpStatus.SC_MOVED_PERMANENTLY) 
			{
	        	Logger.debug("返回码", responseCode + "");
	        	Header[] headers = response.getAllHeaders();
	        	Header locHead = null;
	        	// Every Set-Cookie header is stored; if several Location headers appear, the last
	        	// one wins.
	        	for (Header header : headers) {
					if(header.getName().equalsIgnoreCase("Set-Cookie")) {
						String cookie = header.getValue();
						if(cookie!=null && cookie.length()>0){
							Logger.warn("post响应cookie", cookie);
							storeCookies(cookie);
						}
						
					}
					if(header.getName().equalsIgnoreCase("Location")) {
						locHead = header;
					} 
					
				}
	        	
				// 重定向
	        	if(locHead!=null){
	        		// The redirect is followed as a GET without the form, carrying any cookies
	        		// just stored.
	        		return getRequest(locHead.getValue());
	        	}
	        	
	            // 读取响应
            	String result = readStream(response.getEntity().getContent());
    	    	Logger.warn("post返回", result);
				return result;
			
			}else{// 请求失败
				Logger.error("返回", "请求失败: " + responseCode);
			}
         

		} catch (Exception e) {
            // Any exception, including encoding or I/O failures, is logged and turns into "".
            e.printStackTrace();
        } finally{
        	// This also runs after a redirect GET has returned, since that GET uses its own
        	// client.
        	if (httpClient != null) 
                httpClient.getConnectionManager().shutdown();
        }
		
		
		return "";
		
	}
	
	/**
	 * get请求
	 * @param url 请求url
	 */
	public String getRequest(String url) {
		
		HttpClient httpClient = null;
		 
		 try {
			 // Follows the same steps as postRequest without a body: cookies are sent, accepted
			 // statuses store cookies and follow Location, and the body is read as text.
			 httpClient = new DefaultHttpClient();
		
			 Logger.error("get请求url", url);
			 Logger.debug("get请求cookie", cookieHeader());
		 
			 HttpGet httpGet = new HttpGet(url);

			 addCookieHeader(httpGet);
	
			 if (requestInterceptor != null) {
				 	requestInterceptor.prepareRequest(httpGet);
			 }
			
			 if (disableRedirects) {
				 httpClient.getParams().setParameter("http.protocol.handle-redirects", false);
			 }
			
			 HttpResponse response = httpClient.execute(httpGet);
			 int responseCode = response.getStatusLine().getStatusCode();
			
			 if (responseCode == HttpStatus.SC_OK
						|| responseCode == HttpStatus.SC_MOVED_TEMPORARILY
						|| responseCode == HttpStatus.SC_MOVED_PERMANENTLY) 
			 {
				Logger.debug("返回码", responseCode + "");
				Header[] headers = response.getAllHeaders();
				Header locHead = null;
				for (Header header : headers) {
					if(header.getName().equalsIgnoreCase("Set-Cookie")) {
						String cookie = header.getValue();
						if(cookie!=null && cookie.length()>0){
							Logger.warn("get响应cookie", cookie);
							storeCookies(cookie);
						}
						
					}
					if(header.getName().equalsIgnoreCase("Location")) {
						locHead = header;
					} 
					
				}
	        	
				// 重定向
				if(locHead!=null){
					// Redirects recurse through this method, each with a fresh client and the
					// latest cookies.
					return getRequest(locHead.getValue());
				}
			
					// 读取响应	
					String result = readStream(response.getEntity().getContent());
					Logger.warn("get返回", result);
					return result;
			 }else{
					Logger.error("返回", "请求失败: " + responseCode);
			 }

		 } catch (Exception e) {
	            e.printStackTrace();
	     }finally{
	        	if (httpClient != null) 
	                httpClient.getConnectionManager().shutdown();
	     }
		 
		 
		 return "";  
		 
	}
	

	// 添加了需要添加请求Header的逻辑
	private void addCookieHeader(HttpGet httpGet) {
		 // Appends the header. When the cookie map is empty, the value is an empty string.
		 httpGet.addHeader("Cookie", cookieHeader());
	}
	
	
	private void addCookieHeader(HttpPost httpPost) {
		 httpPost.addHeader("Cookie", cookieHeader());
	}
	
	public void setInterceptor(RequestInterceptor interceptor) {
		this.requestInterceptor = interceptor;
	}
	
	/**
	 * Appends rather than replaces, so a repeated name produces several headers.
	 */
	public void addHeader(HttpRequestBase request, String name, String value) {
		request.addHeader(name, value);
	}
	
	// 读取html流
	private static String readStream(InputStream is) throws IOException {
		// Reads the whole stream into memory 1024 bytes at a time, then closes the input.
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];

		int i;
		while ((i = is.read(buffer)) != -1) bo.write(buffer, 0, i);
		is.close();

		// In UTF-8 mode, toString() decodes with the platform default charset.
		String response = utf8Encoding ? bo.toString() : new String(bo.toByteArray(), "GBK");
		bo.close();
		return response;
	}
	
	/**
	 * fetch a bitmap from network
	 */
	public Bitmap fetchBitmap(String imageUrl) {
		
		// Only a 200 response is decoded; cookies from it are stored first. Other statuses and
		// protocol or I/O exceptions return null, and decodeStream itself returns null for data it
		// cannot decode.
		HttpClient httpClient = null;
		
		try {
			httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(imageUrl);
			addCookieHeader(httpGet);
			
			if (requestInterceptor != null)
				requestInterceptor.prepareRequest(httpGet);
			
			Bitmap bitmap = null;
			
			HttpResponse response = httpClient.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				InputStream inputStream = null;
				inputStream = response.getEntity().getContent();
				
				Header[] headers = response.getAllHeaders();
				for (Header header : headers) {
					if(header.getName().equalsIgnoreCase("Set-Cookie")) {
						String cookie = header.getValue();
						if(cookie!=null && cookie.length()>0){
							storeCookies(cookie);
						}
					}
				}
				
				bitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
			}else{
				bitmap = null;
			}
			
			return bitmap;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}finally{
			if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
			
		}
		
	}

}
