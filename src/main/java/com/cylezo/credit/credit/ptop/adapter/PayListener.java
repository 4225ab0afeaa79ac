/*
 * Callback the host implements to act on a guarantee's pay button, given its id.
 */
package com.cylezo.credit.credit.ptop.adapter;

public interface PayListener {

	public void onPay(String id);

}
