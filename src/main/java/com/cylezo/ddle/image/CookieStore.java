/*
 * Keeps cookies per host in a static map of maps, filled from Set-Cookie text and turned back into
 * a Cookie header. Each new or changed cookie rewrites that host's whole header into the default
 * prefs. A host whose bucket is empty is refilled from those prefs when a header is built.
 */
package com.cylezo.ddle.image;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.f.CreditPrefs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import org.apache.http.client.methods.HttpPost;

public class CookieStore {
	private static String keyPrefix = "_web_http_header_";

	private static HashMap cookieMap = new HashMap();

	public static String getHost(String url) {
		return url.split("/")[2];
	}

	public static void parseSetCookie(String setCookies, String host) {

		ensureBucket(host);

		// Example: "sid=abc; Path=/, uid=7" stores sid=abc and uid=7. Of each entry, only the text
		// before its first ';' is kept, and it is split at its first '='.
		String[] cookies = setCookies.split(", ");
		for (int i = 0; i < cookies.length; i++) {
			if (cookies[i] != null && cookies[i].length() > 0) {
				String[] cookie = cookies[i].split("; ");
				if (cookie[0].length() > 0) {
					String[] pair = cookie[0].split(";");
					if (pair[0].indexOf("=") > -1) {
						String k = pair[0].substring(0, pair[0].indexOf("="));
						String v = pair[0].substring(pair[0].indexOf("=") + 1);
						// Empty names, empty values and values equal to the stored one are
						// skipped, so prefs are written only on a change.
						if (k == null || k.length() <= 0 || v == null
								|| v.length() <= 0
								|| (((HashMap) cookieMap.get(host))
										.containsKey(k) && ((String) ((HashMap) cookieMap
										.get(host)).get(k)).equals(v))) {
							continue;
						}
						((HashMap) cookieMap.get(host)).put(k, v);
						persistCookies(host);
					}
				}
			}
		}
	}

	public static void addCookieHeader(HttpPost httpPost, String host) {
		httpPost.addHeader("Cookie", getCookieHeader(host));
	}

	public static String getCookieHeader(String host) {
		ensureBucket(host);
		if (((HashMap) cookieMap.get(host)).size() == 0) {
			loadCookies(host);
		}
		String ret = "";
		Iterator itr = ((HashMap) cookieMap.get(host)).entrySet().iterator();
		while (itr.hasNext()) {
			Entry entry = (Entry) itr.next();
			// Spaces become '+' and every pair ends in "; ", e.g. "sid=abc; uid=7; ", in HashMap
			// iteration order.
			String value = entry.getValue().toString().replaceAll(" ", "+");
			ret = ret + entry.getKey() + "=" + value + "; ";
		}
		return ret;
	}

	private static void ensureBucket(String host) {
		if (!cookieMap.containsKey(host)) {
			cookieMap.put(host, new HashMap());
		}
	}

	private static void persistCookies(String host) {
		AppHelper.getDefaultPrefs().putString(keyPrefix + host,
				getCookieHeader(host));
	}

	private static void loadCookies(String host) {
		CreditPrefs prefs = AppHelper.getDefaultPrefs();
		String cookieHeader = prefs.getString(keyPrefix + host);
		String[] cookies = cookieHeader.split("; ");
		for (int i = 0; i < cookies.length; i++) {
			// The limit of 2 keeps a value that holds '=' whole. An empty stored string gives one
			// empty segment, which the length check drops before cookie[1] is read.
			String[] cookie = cookies[i].split("=", 2);
			if (cookie[0] != null && cookie[0].length() > 0
					&& cookie[1] != null && cookie[1].length() > 0) {
				((HashMap) cookieMap.get(host)).put(cookie[0], cookie[1]);
			}
		}
	}
}
