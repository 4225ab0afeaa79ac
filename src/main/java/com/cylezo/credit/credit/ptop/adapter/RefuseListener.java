package com.cylezo.credit.credit.ptop.adapter;

/**
 * Callback the host implements to refuse a guarantee, identified by its dbid.
 */
public interface RefuseListener {

	public void onRefuse(String dbid);

}
