package com.cylezo.ddle.news;

/**
 * How many photos one post may carry. The composer sets it from its "uimagemaxl" extra.
 */
public class ImageLimit {

	static final int DEFAULT_LIMIT = 9;

	private static int limit = DEFAULT_LIMIT;

	public static void setLimit(int max) {
		limit = max;
	}

	public static int maxCount() {
		return limit;
	}
}
