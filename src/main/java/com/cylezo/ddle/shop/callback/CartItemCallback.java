/*
 * Cart item actions: send a goods' new quantity, or remove the goods.
 */
package com.cylezo.ddle.shop.callback;

import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.request.DataView;

public abstract interface CartItemCallback extends DataView {
    void updateQuantity(Goods goods);
    void removeItem(Goods goods);
}
