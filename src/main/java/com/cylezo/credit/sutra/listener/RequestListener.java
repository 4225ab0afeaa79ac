package com.cylezo.credit.sutra.listener;

import com.cylezo.credit.sutra.callback.DataCallback;

/**
 * Pairs a DataCallback setter with a request that takes uid and page.
 */
public interface RequestListener {
    void setDataCallback(DataCallback callback);
    void request(String uid, int page);
}
