package com.cylezo.ddle.receiver;

import java.util.HashMap;

/**
 * Results a web page leaves for the screen it returns to, by key.
 */
public class BackResultHolder {

    private static final HashMap<String, String> results = new HashMap<String, String>();

    public static synchronized void storeResult(String key, String result) {
        results.put(key, result);
    }
}
