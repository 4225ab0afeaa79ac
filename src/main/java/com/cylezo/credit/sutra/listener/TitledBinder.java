package com.cylezo.credit.sutra.listener;

import com.cylezo.credit.sutra.callback.TitledListCallback;

/**
 * Pairs a TitledListCallback setter with a request that takes bookId and page.
 */
public interface TitledBinder {
    void setTitledCallback(TitledListCallback cb);
    void request(String bookId, int page);
}
