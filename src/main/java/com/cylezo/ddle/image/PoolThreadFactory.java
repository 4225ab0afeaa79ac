/*
 * Names each pool thread "myThreadPool thread:" plus a count starting at 0; the AtomicInteger
 * keeps the numbers distinct when threads are made concurrently.
 */
package com.cylezo.ddle.image;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class PoolThreadFactory implements ThreadFactory {

	private final AtomicInteger counter = new AtomicInteger();

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "myThreadPool thread:"
				+ counter.getAndIncrement());
	}
}
