package com.cylezo.credit.sutra.listener;

import com.cylezo.credit.sutra.callback.MessageCallback;

/**
 * Pairs a loadList(bookType, page) call with the MessageCallback that is set through it.
 */
public interface ProgressListener {
    void loadList(int bookType, int page);
    void setMessageCallback(MessageCallback callback);
}
