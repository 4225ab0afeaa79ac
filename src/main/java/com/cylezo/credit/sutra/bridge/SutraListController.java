package com.cylezo.credit.sutra.bridge;

import com.cylezo.credit.sutra.callback.MessageCallback;
import com.cylezo.credit.sutra.listener.ProgressListener;

/**
 * Connects a view callback to a ProgressListener source that does the network work.
 */
public class SutraListController {
    private MessageCallback callback;
    private ProgressListener source;

    public SutraListController(MessageCallback callback, ProgressListener source) {
        this.callback = callback;
        this.source = source;
        // The source reports through a proxy, so this must happen before loadSutraList.
        source.setMessageCallback(new SutraListCallbackProxy(this, callback));
    }

    public void loadSutraList(int bookType, int page) {
        source.loadList(bookType, page);
    }
}
