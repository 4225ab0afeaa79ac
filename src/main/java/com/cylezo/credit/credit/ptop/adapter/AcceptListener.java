/*
 * Callback the host implements to accept a guarantee, identified by its dbid.
 */
package com.cylezo.credit.credit.ptop.adapter;

public interface AcceptListener {

	public void onAccept(String dbid);

}
