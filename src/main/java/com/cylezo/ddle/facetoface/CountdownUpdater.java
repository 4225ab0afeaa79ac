/*
 * Puts 60 minus the shared refreshCount in tvSeconds; a count of 45 shows 15 seconds.
 */
package com.cylezo.ddle.facetoface;

class CountdownUpdater implements Runnable {

	final CountdownTicker ticker;

	CountdownUpdater(CountdownTicker ticker) {
		this.ticker = ticker;

	}

	@Override
	public void run() {
		ticker.activity.tvSeconds.setText("距过期还有"
				+ (60 - ticker.activity.refreshCount) + " 秒...");
	}
}
