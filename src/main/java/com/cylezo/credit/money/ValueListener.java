/*
 * Paging hooks: loadPage takes a type, and loadMore takes a page number and a type.
 */
package com.cylezo.credit.money;

/**
 * 用于多种数据传递的监听器
 */
public interface ValueListener {

	void loadPage(int type);

	void setResponseListener(Object listener);
	
	void loadMore(int page, int type);

}
