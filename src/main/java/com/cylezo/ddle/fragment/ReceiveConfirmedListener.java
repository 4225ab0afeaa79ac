/*
 * Callback ReceiveDealsFragment fires after a receipt-confirmation reply with request code 103
 * arrives.
 */
package com.cylezo.ddle.fragment;

public interface ReceiveConfirmedListener {
	
	void onConfirmed();

}
