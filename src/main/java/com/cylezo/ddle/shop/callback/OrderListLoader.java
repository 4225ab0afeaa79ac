package com.cylezo.ddle.shop.callback;

import com.cylezo.request.DataView;

public interface OrderListLoader extends DataView {

    /**
     * pageNum and statusFilter are sent as the n and t request parameters.
     */
    void loadOrders(int pageNum, int statusFilter);
}
