/*
 * Order list screen; it adds nothing to ListCallback's list and error updates.
 */
package com.cylezo.ddle.shop.callback;

import com.cylezo.request.ListCallback;

public interface OrderListView extends ListCallback{

}
