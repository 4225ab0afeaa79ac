/*
 * Both methods carry a requestCode, so one implementer can tell several requests apart.
 */
package com.cylezo.credit.money;

import com.cylezo.ddle.util.Httpbackdata;

/**
 * 接收HTTP回调数据的监听器
 */
public interface HttpResponseListener {

	void onHttpSuccess(Httpbackdata dataObj, int requestCode);

	void onHttpError(String msg, int requestCode);

}
