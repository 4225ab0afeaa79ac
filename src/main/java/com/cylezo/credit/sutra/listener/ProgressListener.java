package com.cylezo.credit.sutra.listener;

import com.cylezo.credit.sutra.callback.MessageCallback;

/**
 * Pairs a setProgress(rest, used) call with the MessageCallback that is set through it.
 */
public interface ProgressListener {
    void setProgress(int rest, int used);
    void setMessageCallback(MessageCallback callback);
}
