/*
 * Hook for adjusting each request, such as adding headers, before HttpRequester sends it.
 */
package com.cylezo.http;

import org.apache.http.client.methods.HttpRequestBase;

public interface RequestInterceptor {
	public void prepareRequest(HttpRequestBase request);
}
