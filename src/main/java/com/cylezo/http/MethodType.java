/*
 * Request methods that HttpRequester.sendRequest understands.
 */
package com.cylezo.http;

public enum MethodType {
	POST,
	GET
}
