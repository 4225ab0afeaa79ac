/*
 * Shop index loading: a first load, paged loading, and attaching the view.
 */
package com.cylezo.ddle.shop.callback;

public interface ShopIndexLoader {
    void loadIndex();
    void attachView(Object v);
    void loadMore();
}
