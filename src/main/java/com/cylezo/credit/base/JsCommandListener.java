/*
 * Single-method callback receiving a command as two strings, set and value.
 */
package com.cylezo.credit.base;

public interface JsCommandListener{
	public void onCommand(String set, String value);
}
