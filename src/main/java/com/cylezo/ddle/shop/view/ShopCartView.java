/*
 * Lists what a cart screen must handle beyond ListCallback: refreshing one goods, messages and a
 * VIP prompt.
 */
package com.cylezo.ddle.shop.view;

import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.request.ListCallback;

public interface ShopCartView extends ListCallback {
    void refreshGoods(Goods goods);
    void showMessage(String msg);
    void showVipDialog();
}
