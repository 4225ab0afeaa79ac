/*
 * Cart screen callbacks: the list, a non-VIP notice, updated goods and messages.
 */
package com.cylezo.ddle.shop.callback;

import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.request.ListCallback;

public interface CartView extends ListCallback{
    void showNotVip();

    void showUpdatedGoods(Goods g);
    void showMessage(String msg);
}
