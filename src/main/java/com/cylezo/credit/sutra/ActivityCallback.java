/*
 * Callback through which HTTP result data reaches an activity, tagged by a request type.
 */
package com.cylezo.credit.sutra;

import com.cylezo.ddle.util.Httpbackdata;

public interface ActivityCallback {
	void FragementActivityCallBack(Httpbackdata data, int requestType);
}
