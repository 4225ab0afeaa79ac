/*
 * CheckoutPresenter starts its checkout request from this reset().
 */
package com.cylezo.ddle.shop.callback;

import com.cylezo.request.DataView;

public interface CheckoutLoader extends DataView{
    @Override
    void reset();
}
